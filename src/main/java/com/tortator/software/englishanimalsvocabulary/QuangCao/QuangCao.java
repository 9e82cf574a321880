package com.tortator.software.englishanimalsvocabulary.QuangCao;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;

/**
 * Trạng thái mua gói xoá quảng cáo, đọc từ thư viện billing (những lần mua nó đã lưu).
 */
public class QuangCao
{
    public boolean is_Buy_InApp;

    public QuangCao(Activity activity)
    {
        // không kết nối store ở đây, chỉ đọc bộ nhớ mua hàng của thư viện
        BillingProcessor bp = BillingProcessor.newBillingProcessor(activity, Get_Code_InApp(), null);
        is_Buy_InApp = bp.isPurchased(Get_Code_ProductId());
    }

    //khoá licence của Google Play (điền khoá thật khi phát hành)
    public String Get_Code_InApp()
    {
        return "YOUR_GOOGLE_PLAY_LICENSE_KEY";
    }

    //mã sản phẩm xoá quảng cáo
    public String Get_Code_ProductId()
    {
        return "remove_ads";
    }
}
