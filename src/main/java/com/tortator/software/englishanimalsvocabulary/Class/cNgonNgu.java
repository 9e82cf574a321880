package com.tortator.software.englishanimalsvocabulary.Class;

/**
 * A language the meanings can be shown in.
 */
public class cNgonNgu
{
    public String Code;
    public String Name;
    public String NameEn;
}
