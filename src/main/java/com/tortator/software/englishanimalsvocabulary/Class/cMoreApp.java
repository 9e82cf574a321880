package com.tortator.software.englishanimalsvocabulary.Class;

/**
 * Another app: its store link and its picture.
 */
public class cMoreApp
{
    public String UrlApp;
    public String UrlAnh;
}
