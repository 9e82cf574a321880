/*
 * Presents a purchase screen for removing ads, built on the anjlab in-app billing library.
 * onCreate creates a BillingProcessor with this activity as its IBillingHandler. It also labels
 * four buttons with texts read from a raw JSON resource in the current language code, and wires
 * the buy and back buttons. Buy calls MuaQC, which starts the purchase. The library then answers
 * through the handler callbacks, where a completed purchase shows a toast and closes the screen.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.tortator.software.englishanimalsvocabulary.QuangCao.QuangCao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pMuaQC extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    private QuangCao quangCao;
    private BillingProcessor bp;

    /**
     * Billing callback for a completed purchase; finishing the activity returns the user to the
     * screen below it in the back stack.
     */
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails transactionDetails) {
        Toast.makeText(this, "Remove ads success!", Toast.LENGTH_SHORT).show();
        finish();
    }

    public void onPurchaseHistoryRestored() {
    }

    /**
     * Billing callback for a failed flow; unlike success, the screen stays open so buy can be
     * tapped again.
     */
    public void onBillingError(int errorCode, @Nullable Throwable throwable) {
        Toast.makeText(this, "Up! something wong!", Toast.LENGTH_SHORT).show();
    }

    public void onBillingInitialized() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_mua_qc);

        quangCao = new QuangCao(this);
        // bp gets this activity as its handler, so every billing result comes back through the
        // callbacks above; it must exist before MuaQC runs.
        bp = new BillingProcessor(this, quangCao.Get_Code_InApp(), this);
        final Button btn = (Button) findViewById(R.id.bntThongBao1);
        final Button btn2 = (Button) findViewById(R.id.bntThongBao2);
        final Button btn3 = (Button) findViewById(R.id.bntThongBao3);
        final Button btn4 = (Button) findViewById(R.id.bntThongBao4);
        Button btnBack = (Button) findViewById(R.id.bntBackHome);
        myTool tantool = new myTool(this);
        // Code is the key looked up in each JSON object below.
        String Code = tantool.GetCodeNgonNgu();

        List<String> list = new ArrayList<>();

        try {

            String jsonString = readText(this);
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // getString throws JSONException when an object lacks the Code key; the catch then
                // ends the loop, so list keeps only the entries read before that object.
                String ndung = object.getString(Code);
                list.add(ndung);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        try {
            // Entries are used out of order and entry 2 is never shown. If list holds fewer than
            // five texts, the failing get throws and the empty catch leaves the remaining buttons
            // unset: with four entries, btn and btn2 get texts, btn3 throws and btn4 keeps its
            // layout text.
            btn.setText(list.get(1));
            btn2.setText(list.get(0));
            btn3.setText(list.get(4));
            btn4.setText(list.get(3));

        } catch (Exception e) {
        }

        Button btnBuy = (Button) findViewById(R.id.bntBuyNow);


        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MuaQC();
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Reads the whole raw resource muaquangcao into one string, adding a newline after each line;
     * the JSON parser treats those newlines as whitespace.
     */
    private static String readText(Context context) throws IOException {
        InputStream is = context.getResources().openRawResource(R.raw.muaquangcao);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        return sb.toString();
    }

    /**
     * Starts the billing flow for the product id from quangCao; the outcome arrives later in
     * onProductPurchased or onBillingError, not as a return value.
     */
    public void MuaQC() {
        bp.purchase(this, quangCao.Get_Code_ProductId());
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
