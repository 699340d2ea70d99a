// Stand-in for parkingwang's plate keyboard (com.parkingwang.keyboard.engine.KeyboardEngine): which keys
// a plate field offers (province abbreviations first, then letters, then letters and digits, and the
// special last characters).
package com.parkingwang.keyboard.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyboardEngine {

    private static final String PROVINCES = "京津晋冀蒙辽吉黑沪苏浙皖闽赣鲁豫鄂湘粤桂琼渝川贵云藏陕甘青宁新";
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String DIGITS = "0123456789";
    private static final List<String> LAST_SPECIAL = Arrays.asList("挂", "超", "学", "警", "港", "澳");

    private boolean hideOKKey;

    public void setHideOKKey(boolean hide) {
        hideOKKey = hide;
    }

    public boolean isHideOKKey() {
        return hideOKKey;
    }

    /** The keys for field index of a plate with length fields. */
    public List<String> keysFor(int index, int length) {
        List<String> keys = new ArrayList<>();
        String chars = index == 0 ? PROVINCES : index == 1 ? LETTERS : DIGITS + LETTERS;
        for (int i = 0; i < chars.length(); i++) {
            keys.add(String.valueOf(chars.charAt(i)));
        }
        if (index == length - 1 && index >= 6) {
            keys.addAll(LAST_SPECIAL);
        }
        return keys;
    }
}
