/*
 * Formats money amounts as text with thousands separators. formatMoney builds a DecimalFormat
 * pattern with the requested number of optional fraction digits. It then pads the result so that
 * no fraction or a one-digit fraction ends with two digits. The other methods call formatMoney
 * with two decimals, either after checking and parsing a string or before stripping symbols and
 * commas.
 */
package com.module.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

/**
 * 描述：金额格式化函数类
 */
public class MoneyUtils {

    /**
     * Keys are decimal places relative to the yuan digit, from -2 for fen up to 12, and the unit
     * names repeat every four places.
     */
    public static HashMap<Integer, String> unitNames = new HashMap<Integer, String>();

    static {
        unitNames.put(-2, "分");
        unitNames.put(-1, "角");
        unitNames.put(0, "元");
        unitNames.put(1, "拾");
        unitNames.put(2, "佰");
        unitNames.put(3, "仟");
        unitNames.put(4, "万");
        unitNames.put(5, "拾");
        unitNames.put(6, "佰");
        unitNames.put(7, "仟");
        unitNames.put(8, "亿");
        unitNames.put(9, "拾");
        unitNames.put(10, "佰");
        unitNames.put(11, "仟");
        unitNames.put(12, "万");
        /**
         * 中文大写数字
         */
        String[] digits = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    }

    public static String formatMoney(Double money, int decimals) {
        if (money == null) { return ""; }
        NumberFormat nf;
        if (decimals == 0) {
            nf = new DecimalFormat("###,###");
        } else {
            // With decimals 2 the pattern is ###,###.##, so trailing zeros are dropped: 1234.5
            // formats as 1,234.5 and 1234.0 as 1,234.
            StringBuffer buff = new StringBuffer("###,###.");
            for (int index = 0; index < decimals; index++) {
                buff.append("#");
            }
            nf = new DecimalFormat(buff.toString());
        }
        String formatMoney = nf.format(money);
        // A result with no point gets .00 even when decimals is 0, so 1,234 becomes 1,234.00.
        if (formatMoney.indexOf(".") == -1) {
            formatMoney = formatMoney + ".00";
        } else {
            if (formatMoney.matches("-?(\\d+,)*+\\d+(\\.)+$")) {
                //匹配xx.
                formatMoney += "00";
            } else if (formatMoney.matches("-?(\\d+,)*+\\d+(\\.\\d)+$")) {
                //匹配xxx.x
                formatMoney += "0";
            }

        }
        return formatMoney;
    }

    /**
     * 金额转成每3位加逗号
     *
     * @param money
     * @return
     */
    public static String formatMoneyString(String money) {
        // Only unsigned digits with an optional fraction pass, so 12.5 gives 12.50. Negatives,
        // commas, blanks or null yield 0.00.
        if (!TextUtils.isEmpty(money) && money.matches("\\d+(\\.(\\d)*)?")) {
            Double d = Double.parseDouble(money);
            return formatMoney(d, 2);
        } else {
            return "0.00";
        }
    }


    /**
     * 格式化数字，保留两位小数,非单位符号，没有千分位
     *
     * @param money
     * @return
     */
    public static String formatMoneyNoSymbol(Double money) {
        String price = formatMoneyTwoDecimals(money);
        // Stripping the currency symbol and the commas leaves a bare number, so 1234.5 becomes
        // 1234.50.
        price = price.replace("\uffe5", "");
        price = price.replace(",", "");
        return price;
    }

    /**
     * 格式化数字，保留两位小数
     *
     * @return
     */
    public static String formatMoneyTwoDecimals(double d) {
        return formatMoney(d, 2);
    }

}
