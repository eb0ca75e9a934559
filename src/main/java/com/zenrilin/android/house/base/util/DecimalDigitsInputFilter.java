package com.zenrilin.android.house.base.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 文件描述：输入框只能输入小数位限制
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        int dotPos = -1;
        int len = dest.length();
        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }
        if (dotPos >= 0) {
            // ignore if the user types in a . before or after existing .
            if (source.equals(".") || source.equals(",")||source.length()>1) {
                return "";
            }
            // check if the character is being inserted before the dot
            if (dend <= dotPos) {
                return null;
            }
            // check if inserting the character stays within our max precision
            int dec = len - dotPos - (dend - dstart);
            if (dec <= decimalDigits) {
                return null;
            }
            // the user is trying to type more decimal places than our maximum
            return "";
        }
        return null;
    }
}
