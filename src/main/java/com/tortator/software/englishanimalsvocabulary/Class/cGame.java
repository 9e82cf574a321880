package com.tortator.software.englishanimalsvocabulary.Class;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One round of a game: every word of the list is asked once, in random order. Each question
 * offers its word and three other words of the list, shuffled.
 */
public class cGame
{
    public int Size;
    private final List<cTuVung> TuVungs;
    private final List<cTuVung> CauHois;//thứ tự câu hỏi

    public cGame(List<cTuVung> tuVungs)
    {
        TuVungs=tuVungs==null?new ArrayList<cTuVung>():tuVungs;
        CauHois=new ArrayList<>(TuVungs);
        Collections.shuffle(CauHois);
        Size=CauHois.size();
    }
    public cTuVung GetTuVungDung(int i)
    {
        if(i<0||i>=Size)return null;
        return CauHois.get(i);
    }
    /**
     * The right word and up to three others, in random order; empty outside 0..Size-1.
     */
    public List<cTuVung> GetListKetQua(int i)
    {
        List<cTuVung> ketQua=new ArrayList<>();
        cTuVung dung=GetTuVungDung(i);
        if(dung==null)return ketQua;
        List<cTuVung> khac=new ArrayList<>(TuVungs);
        khac.remove(dung);
        Collections.shuffle(khac);
        ketQua.add(dung);
        for(int j=0;j<3&&j<khac.size();j++)ketQua.add(khac.get(j));
        Collections.shuffle(ketQua);
        return ketQua;
    }
}
