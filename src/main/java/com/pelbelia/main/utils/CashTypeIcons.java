/*
 * Picks the drawable for a cash account type: 1 and 2 each have their own icon, and any other
 * value, 0 or negative included, gets the bank icon.
 */
package com.pelbelia.main.utils;

import com.pelbelia.main.R;

public class CashTypeIcons {

    /**
     * 1 支付宝, 2 微信, other 银行卡
     */
    public static int getIconId(int cashType) {
        if (cashType == 1) {
            return R.drawable.wb_ali_pay;
        } else if (cashType == 2) {
            return R.drawable.wb_we_chat_pay;
        }
        return R.drawable.wb_bank_pay;
    }
}
