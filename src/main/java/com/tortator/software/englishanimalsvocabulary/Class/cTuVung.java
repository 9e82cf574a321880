package com.tortator.software.englishanimalsvocabulary.Class;

/**
 * One word of a topic. CO is the word's code: it names its picture in R.drawable and its sounds in
 * R.raw, and keys its shipped translations. Nghia stays "" until meanings are loaded.
 */
public class cTuVung
{
    public String TE;//từ tiếng Anh
    public String US;//phiên âm US
    public String UK;//phiên âm UK
    public String CT;//ví dụ
    public String CO;//mã từ
    public String Nghia="";//nghĩa
    public int Index=-1;//vị trí trong chủ đề
    private boolean Note;

    public int GetIndex()
    {
        return Index;
    }
    public boolean GetNote()
    {
        return Note;
    }
    public void SetNote(boolean note)
    {
        Note=note;
    }
    public String GetCodeImage()
    {
        return CO;
    }
    public String GetCodeUs()
    {
        return CO+"_us";
    }
    public String GetCodeUk()
    {
        return CO+"_uk";
    }
}
