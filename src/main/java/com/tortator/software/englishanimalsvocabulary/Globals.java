/*
 * Holds application-wide state shared by the screens: ad and purchase flags, the chosen language
 * code, the topic list and the topic in progress, and the Firebase database handle that pChuDe
 * creates once and then reuses.
 */
package com.tortator.software.englishanimalsvocabulary;

import androidx.multidex.MultiDexApplication;

import com.tortator.software.englishanimalsvocabulary.Class.cNhomTu;
import com.tortator.software.englishanimalsvocabulary.Class.cTuVung;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

public class Globals extends MultiDexApplication
{
    public boolean is_remove_ads;
    public boolean is_test_ads=false;
    public boolean isWitchChuDe;
    /**
     * Returns the first ad unit string only while is_test_ads is true.
     */
    public String getCode_Banner()
    {
        if(is_test_ads)
        {
            return "ca-app-pub-3940256099942544/6300978111";
        }
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }
    public boolean isLoadNghias=true;

    public static String CodeNgonNgu;//Mã ngôn ngữ
    public static cNhomTu NhomTu;//nhóm từ đang dây dở
    public static List<cNhomTu> NhomTus;//danh sách nhóm từ
    public String GetUrlFireBase()
    {
        return "https://your-project-id.firebaseio.example/";
    }
    public FirebaseDatabase database;

    /**
     * Creates the shared group on first use, then overwrites its words and code.
     */
    public void SetNhomTu(List<cTuVung> TuVungs,String maChuDe)
    {
        //lưu lại
        if (NhomTu==null)   NhomTu=new cNhomTu();
        NhomTu.SetTuVungs(TuVungs);
        NhomTu.Code=maChuDe;
    }

}
