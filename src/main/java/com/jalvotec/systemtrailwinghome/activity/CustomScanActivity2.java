/*
 * Scanner screen built on the ZXing embedded CaptureActivity. After the base class sets up the
 * scanner view, it replaces the view's status text with a scan-the-QR-code hint string.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;

import com.jalvotec.systemtrailwinghome.R;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 扫描 SIM 卡二维码的界面
 */
public class CustomScanActivity2 extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 提示在 CaptureManager 读取 setPrompt("") 之后设置
        ((DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner)).setStatusText(getString(R.string.cameras_remind_scanqr));
    }
}
