package com.tortator.software.englishanimalsvocabulary.Class;

import java.util.List;

/**
 * A topic: its code, name and picture (a R.drawable name), its words and, once fetched, the
 * meanings of its words in the chosen language (null until then).
 */
public class cNhomTu
{
    public String Code;
    public String Name;
    public String DrawableId;
    private List<cTuVung> TuVungs;
    private List<String> Ngias;

    public List<cTuVung> GetTuVungs()
    {
        return TuVungs;
    }
    public void SetTuVungs(List<cTuVung> tuVungs)
    {
        TuVungs=tuVungs;
    }
    public List<String> GetNgias()
    {
        return Ngias;
    }
    public void SetNgias(List<String> ngias)
    {
        Ngias=ngias;
    }
}
