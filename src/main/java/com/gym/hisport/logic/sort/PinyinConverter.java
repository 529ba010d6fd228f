/*
 * Converts Chinese text to toneless pinyin through pinyin4j, one character at a time. Each call
 * stores the character's readings in lastPinyin and returns only the first, so a character with
 * several readings always maps to its first. getPinyin relies on a null result to copy a character
 * through unchanged.
 */
package com.gym.hisport.logic.sort;

import com.gym.hisport.frame.util.LogUtil;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter {

    private HanyuPinyinOutputFormat format = null;
    private String[] lastPinyin;

    public PinyinConverter() {
        format = new HanyuPinyinOutputFormat();
        // Sets only the tone type, so the library defaults apply to case and to how ü is written.
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        lastPinyin = null;
    }

    /**
     * 将char转换成拼音
     *
     * @return 成功返回对应的拼音，失败返回null
     */
    public String getCharPinyin(char c) {
        try {
            lastPinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            LogUtil.logError(e.toString());
        }
        // For non-Chinese characters pinyin4j returns null, which is passed on; for example,
        // getPinyin("李a") gives "lia".
        return lastPinyin == null ? null : lastPinyin[0];
    }

    /**
     * 将一个汉字字符串转换成拼音，结果也是字符串，无法转换的字符原样保留
     */
    public String getPinyin(String src) {
        StringBuilder sb = new StringBuilder();
        // Works in UTF-16 units, so a character outside the basic plane is handled as two separate
        // chars.
        for (int i = 0; i < src.length(); i++) {

            String letter = getCharPinyin(src.charAt(i));
            if (letter == null) {
                sb.append(src.charAt(i));
            } else {
                sb.append(letter);
            }
        }
        return sb.toString();
    }

}
