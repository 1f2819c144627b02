package com.valmevio.app.Zxing;

/**
 * The screen the home page's QR button (two_bar_bt) opens: the code screen CreateTwoBarCodeAct under
 * the name HomeFrg starts.
 */
public class TwoBarCodeActivity extends CreateTwoBarCodeAct {
}
