/*
 * Static helpers for Android screens: emptiness checks, masking of phone and ID numbers, number
 * and money formatting, joining and splitting lists, pattern checks for email, phone and password,
 * colouring every match in a SpannableStringBuilder, and building a GET query string. All methods
 * are stateless and share only the helper checks. Most string methods route their input through
 * the CharSequence overload of isEmpty or isNotEmpty, so blank or literal "null" text counts as
 * empty. Formatters catch exceptions, print the stack trace and return "" in that case.
 */
package com.solnevex.library.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 字符串操作工具包
 */
public class StringUtils {
    /**
     * Optional 2–3 digit prefix with an optional leading plus and trailing hyphen, then "1" plus
     * ten more digits.
     */
    private final static Pattern phone = Pattern
            .compile("^(\\+?\\d{2,3}\\-?)?1\\d{10}$");

    public static boolean isNotEmpty(Object key) {
        // The argument's static type is Object, so this picks isEmpty(Object), not the
        // CharSequence overload; the string "null" therefore counts as non-empty here.
        return !isEmpty(key);
    }

    /**
     * 判断对象是否为空
     *
     * @param key 要判断的对象  可以为String、List<T>、T[]...
     * @return 为空返回true，不为空返回false
     */
    public static boolean isEmpty(Object key) {
        // Strings count as empty when trim() leaves nothing, which also drops control characters
        // below space. Collections and arrays count as empty at size zero. Any other type,
        // including double[] or char[], falls through to false.
        if (key == null) {
            return true;
        }
        if (key instanceof String) {
            return "".equals(key.toString().trim());
        } else if (key instanceof List<?>) {
            return (((List<?>) key).size() == 0);
        } else if (key instanceof Map<?, ?>) {
            return (((Map<?, ?>) key).size() == 0);
        } else if (key instanceof Set<?>) {
            return (((Set<?>) key).size() == 0);
        } else if (key instanceof Object[]) {
            return (((Object[]) key).length == 0);
        } else if (key instanceof int[]) {
            return (((int[]) key).length == 0);
        } else if (key instanceof long[]) {
            return (((long[]) key).length == 0);
        }

        return false;
    }

    /**
     * 判断字符串是否为空
     *
     * @param input
     * @return 空返回true，否则返回false
     */
    public static boolean isEmpty(CharSequence input) {
        boolean enabled = true;

        // "null".equals(input) is true only when input is a String holding exactly "null"; a
        // StringBuilder with that text is checked character by character instead.
        if (input == null || "".equals(input) || "null".equals(input)) {
            return true;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Only space, tab, CR and LF count as blank, so "  \t\n" is empty but a string of only
            // other control characters is not.
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                enabled = false;
                break;
            }
        }
        return enabled;
    }

    /**
     * 判断字符串不为空
     *
     * @param input
     * @return 不为空返回true，否则返回false
     */
    public static boolean isNotEmpty(CharSequence input) {
        boolean enabled = false;
        // Exact inverse of isEmpty(CharSequence): null, "", the String "null" and whitespace-only
        // input give false.
        if (input == null || "".equals(input) || "null".equals(input)) {
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                enabled = true;
                break;
            }
        }
        return enabled;
    }

    /**
     * 格式化电话
     *
     * @param usertel 用户的电话号码
     * @return 格式化后的电话号码
     */
    public static String fomatTel(String usertel) {
        if (isEmpty(usertel)) {
            return "";
        }
        int s = usertel.length();
        // With 11 or more characters, indexes 3–6 become four stars: "13812345678" gives
        // "138****5678". With 7–10 characters, indexes 3–4 become two stars: "1234567" gives
        // "123**67". Six characters or fewer are returned unchanged.
        if (s >= 11) {
            try {
                String one = usertel.substring(0, 3);
                String two = usertel.substring(7, s);
                usertel = one + "****" + two;
            } catch (Exception e) {
                // 截取失败时返回原号码
            }
        } else {
            try {
                if (s < 11 & s > 6) {
                    String one = usertel.substring(0, 3);
                    String two = usertel.substring(5, s);
                    usertel = one + "**" + two;
                }

            } catch (Exception e) {
                // 截取失败时返回原号码
            }

        }
        return usertel;
    }

    /**
     * 把 list<String> 转为 String ，每一个以换行隔开
     *
     * @param string
     * @return
     */
    public static String arrayToString(String string) {
        // The input is parsed as a JSON array of strings. The loop stops at the first blank
        // element, so ["a","","b"] gives "a". Items are joined with newlines.
        List<String> list = JSONObject.parseArray(string, String.class);
        String str = "";
        if (list != null && list.size() > 0) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (StringUtils.isEmpty(list.get(i))) {
                    break;
                }
                if (i != 0) {
                    buffer.append("\n");
                }
                buffer.append(list.get(i));
            }
            str = buffer.toString();
        }
        return str;
    }

    public static String arrayToString(List<String> permissions) {
        return arrayToString(permissions, ",");
    }

    public static String arrayToString(List<String> permissions, String separator) {
        String strName = "";
        if (permissions != null && permissions.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < permissions.size(); i++) {
                // Joining stops at the first blank item, not skipping it: ["a","b"," ","c"] with
                // "," gives "a,b". A null or empty list gives "".
                if (isEmpty(permissions.get(i))) {
                    break;
                }
                if (i == 0) {
                    buffer.append(permissions.get(i));
                } else {
                    buffer.append(separator + permissions.get(i));
                }
            }
            strName = buffer.toString();
        }

        return strName;
    }

    /**
     * * 判断是否为合法的E-Mail格式
     *
     * @param email
     * @return 是否为Email
     */

    public static boolean isEmail(String email) {
        // The local part allows letters, digits, underscore, hyphen and dot. The domain is either
        // a bracketed three-octet prefix or dotted labels, followed by a 2–4 letter or 1–3 digit
        // ending and an optional "]".
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}"
                + "\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(regex);

        Matcher m = p.matcher(email);

        return m.matches();
    }

    /**
     * 判断密码是否至少包含数字、字母、符号中的两种
     *
     * @return
     */
    public static boolean isPassword(Context context, String password) {
        if (isEmpty(password)) {
            return false;
        }

        int right = 0;
        boolean isDigit = false, isLetter = false, isSymbol = false;
        // Symbols count only if they appear in the password_role_symbol string resource.
        // Characters that are not digits, letters or listed symbols are ignored.
        String legalLetters = context.getString(R.string.password_role_symbol);

        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                // Each flag adds to right only the first time its category appears, so right
                // counts distinct categories (0–3). "abc123" gives 2 and passes; "abcdef" gives 1
                // and fails. Character.isLetter also accepts non-Latin letters.
                if (!isDigit) {
                    ++right;
                }
                isDigit = true;
            } else if (Character.isLetter(password.charAt(i))) {
                if (!isLetter) {
                    ++right;
                }
                isLetter = true;
            } else if (legalLetters.contains(String.valueOf(password.charAt(i)))) {
                if (!isSymbol) {
                    ++right;
                }
                isSymbol = true;
            }
        }
        return right >= 2;
    }

    // 保留两位小数
    public static String hold2Decimal(double d) {
        String strNum = "";
        try {
            // DecimalFormat uses the default locale's symbols and HALF_EVEN rounding, so 3.14159
            // gives "3.14" and 2.5 gives "2.50".
            DecimalFormat df = new DecimalFormat("0.00");
            strNum = df.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNum;
    }

    // 分转元并保留两位小数
    public static String hold3Decimal(double d) {
        String strNum = "";
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            // Divides by 100 before formatting: 12345 gives "123.45".
            strNum = df.format(d / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNum;
    }

    // 停车折扣处理
    public static String holdDecimalByParking(double d) {
        double data = d / 100;
        int i = (int) data;
        String strNum;
        // A whole result prints with no decimals, otherwise up to two with trailing zeros dropped:
        // 500 gives "5", 550 gives "5.5", 1234 gives "12.34".
        if (data - i == 0) {
            strNum = i + "";
        } else {
            strNum = "";
            try {
                DecimalFormat df = new DecimalFormat("#.##");
                strNum = df.format(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strNum;
    }

    // 保留两位小数,当小数位为0时候去掉小数位
    public static String holdDecimal(double d) {
        int i = (int) d;
        String strNum;
        // Whole values print as integers, otherwise always two decimals: 3.0 gives "3" and 3.5
        // gives "3.50". Parking formatting gives "3.5" for the same value.
        if (d - i == 0) {
            strNum = i + "";
        } else {
            strNum = "";
            try {
                DecimalFormat df = new DecimalFormat("0.00");
                strNum = df.format(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return strNum;
    }

    /**
     * 格式化金额，添加三位一格的逗号和两位小数
     */
    public static String formatDecimal(double d) {
        String result;
        if (d == 0) {
            result = "0.00";
        } else {
            result = "";
            try {
                DecimalFormat myformat = new DecimalFormat();
                // The comma in the pattern groups by three: 1234567.891 gives "1,234,567.89".
                myformat.applyPattern(",##0.00");
                result = myformat.format(d);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    public static String formatDecimal(BigDecimal d) {
        String result;
        // The value is formatted through doubleValue(), so very large or very precise amounts
        // carry double rounding.
        if (d.doubleValue() == 0) {
            result = "0.00";
        } else {
            result = "";
            try {
                DecimalFormat myformat = new DecimalFormat();
                myformat.applyPattern(",##0.00");
                result = myformat.format(d.doubleValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    public static String formatDecimalDivide(BigDecimal d) {
        String result;
        if (d.compareTo(new BigDecimal(0)) == 0) {
            result = "0.00";
        } else {
            result = "";
            try {
                // Dividing by 100 always gives a terminating decimal, so the unscaled divide
                // cannot throw for lack of an exact result. 123456 gives "1,234.56". compareTo
                // treats 0.00 as zero, unlike equals.
                BigDecimal result3 = d.divide(new BigDecimal(100));
                DecimalFormat myformat = new DecimalFormat();
                myformat.applyPattern(",##0.00");
                result = myformat.format(result3);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    /**
     * 将string用逗号拆分，忽略空项
     *
     * @param text
     * @return
     */
    public static List<String> splitByComma(String text) {
        List<String> strings = new ArrayList<>();
        if (!StringUtils.isEmpty(text)) {
            // String.split drops trailing empty pieces. Blank pieces and pieces equal to "null"
            // are then skipped, and items keep their spaces: "a,,b, ,null" gives [a, b], and "a,
            // b" gives ["a", " b"].
            String[] split = text.split(",");
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    if (!StringUtils.isEmpty(split[i])) {
                        strings.add(split[i]);
                    }
                }
            }
        }
        return strings;
    }

    /**
     * 将string按指定的分隔符拆分
     *
     * @param text
     * @return
     */
    public static List<String> splitByComma(String text, String charStr) {
        List<String> strings = new ArrayList<>();
        if (!StringUtils.isEmpty(text)) {
            // charStr is a regular expression, so "." or "|" must be escaped. Inner empty pieces
            // are kept here: "a,,b" with "," gives ["a", "", "b"].
            String[] split = text.split(charStr);
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    strings.add(split[i]);
                }
            }
        }
        return strings;
    }

    /**
     * 显示 TextView 不同的地方颜色不同的字体
     *
     * @param textColor 颜色
     * @param resources 原始文字
     * @param strings   需要改变的文字
     */
    public static SpannableStringBuilder setTvDifferentColor(int textColor, String resources, String strings) {
        // 一个Spannable对象，在TextView中设置一个文本，可以有选择的设置text内容的不同部分。
        SpannableStringBuilder style = null;
        try {
            // style stays null only if building from resources throws.
            style = new SpannableStringBuilder(resources);
            String textLow = resources;
            setDiffColor(textColor, style, textLow, strings, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return style;
    }

    private static void setDiffColor(int textColor, SpannableStringBuilder style, String textLow, String strLow, int start) {
        try {
            // Each match starts a search after its end, so matches never overlap: searching "aa"
            // in "aaa" colours only 0–2. Recursion depth equals the number of matches.
            int p = textLow.indexOf(strLow, start);
            // 空的匹配串不会前进，跳过以免无限递归
            if (p != -1 && strLow.length() > 0) {
                // EXCLUSIVE_INCLUSIVE lets text inserted right after a span take its colour.
                style.setSpan(new ForegroundColorSpan(textColor), p, p + strLow.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                setDiffColor(textColor, style, textLow, strLow, p + strLow.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * * 将url传入的参数集合，转化为正常的get方式的字符串
     *
     * @param params 参数集合
     * @return 返回http中get方式的url携带的参数 例如?key1=value1& key2=value2& key3=value3...
     */
    public static String getParamsUrl(Map<String, String> params) {
        String url = "";
        if (params != null) {
            Iterator<String> it = params.keySet().iterator();
            StringBuffer sbf = null;
            while (it.hasNext()) {
                String key = it.next();
                String value = params.get(key);
                // The first pair gets "?" and the others "&", in the map's key order. Keys and
                // values are appended without URL encoding, and a null value appears as "null". A
                // null or empty map gives "".
                if (sbf == null) {
                    sbf = new StringBuffer();
                    sbf.append("?");
                } else {
                    sbf.append("&");
                }
                sbf.append(key);
                sbf.append("=");
                sbf.append(value);
            }
            if (sbf != null) {
                url += sbf.toString();
            }
        }
        return url;
    }

    /**
     * 解析后端返回的html转义乱码
     *
     * @param string 要处理的文本
     * @return 处理后文本
     */
    public static String doEmptyHtml(String string) {
        String returnStr = "";
        if (!isEmpty(string)) {
            // fromHtml decodes entities and drops tags. The two-character sequence backslash-n is
            // then turned into real newlines. The doubled form is replaced first so a pair becomes
            // one newline; the other order would give two.
            String Str = Html.fromHtml(string).toString();
            if (isNotEmpty(Str)) {
                returnStr = Str.replace("\\n\\n", "\n").replace("\\n", "\n");
            }
        }

        return returnStr;
    }

    /**
     * 处理文本中的换行符
     *
     * @param string 要处理的文本
     * @return 处理后文本
     */
    public static String doEmpty(String string) {
        String returnStr = "";
        if (isNotEmpty(string)) {
            // Real double newlines become a space before literal backslash-n becomes a newline, so
            // newlines made by the second replace are not collapsed.
            returnStr = string.replace("\n\n", " ").replace("\\n", "\n");
        }
        return returnStr;
    }

    /**
     * 身份证隐私处理
     *
     * @return
     */
    public static String ellipsis(String id_card_no) {
        String Id = "";
        // The first four and last four characters are kept around five stars: "ABCDEFGHIJ" gives
        // "ABCD*****GHIJ". Input shorter than 8 gives "".
        if (id_card_no.length() >= 8) {
            String start = id_card_no.substring(0, 4);
            String end = id_card_no.substring(id_card_no.length() - 4, id_card_no.length());
            Id = start + "*****" + end;
        }
        return Id;
    }

    /**
     * 手机号码正则表达式
     *
     * @param mobileNo
     * @return 手机号码正确，返回true；错误则返回false
     */
    public static boolean isMobileNo(String mobileNo) {
        // Three-digit prefix from the listed groups plus eight digits, 11 in total. The pattern is
        // compiled on each call.
        Pattern mobilePattern = Pattern.compile("^((13[0-9])|(14[5,7])|(15[0-3,5-8])|(17[0,3,5-8])|(18[0-9])|(147))\\d{8}$");

        Matcher m = mobilePattern.matcher(mobileNo);
        return m.matches();
    }


    /**
     * 验证手机号码
     *
     * @param phoneNumber
     * @return
     * @throws PatternSyntaxException
     */
    public static boolean isChinaPhoneLegal(String phoneNumber) throws PatternSyntaxException {
        // The prefix alternatives plus eight digits make an 11-character match. The pattern is a
        // fixed literal compiled on each call.
        String regExp = "^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$";

        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    public static String setConfidentialityNum(String contact) {
        if (isNotEmpty(contact) && contact.length() > 6) {
            // First three plus "****" plus last four, whatever the length: "13812345678" gives
            // "138****5678", while "1234567" gives "123****4567". Blank input, or 6 characters or
            // fewer, is returned unchanged.
            return contact.substring(0, 3) + "****" + contact.substring(contact.length() - 4, contact.length());
        }
        return contact;
    }

    /**
     * 解析名称
     *
     * @return
     */
    public static String getShowCarName(String carInfo) {

        StringBuilder buffer = null;
        if (StringUtils.isEmpty(carInfo)) {
            return "";
        }
        // The length check runs before hyphens are removed.
        if (carInfo.length() < 2) {
            return "";
        }
        carInfo = carInfo.replace("-", "");

        // Text that already has a middle dot (U+00B7) is kept. Otherwise one is inserted after the
        // first two characters: "AB12345" gives "AB·12345".
        if (!carInfo.contains("\u00b7")) {
            buffer = new StringBuilder();
            buffer.append(carInfo.substring(0, 2));
            buffer.append("\u00b7");
            buffer.append(carInfo.substring(2));
            carInfo = buffer.toString();
        }
        return carInfo;
    }
}
