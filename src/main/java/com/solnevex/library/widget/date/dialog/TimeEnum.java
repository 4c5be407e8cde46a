package com.solnevex.library.widget.date.dialog;

/**
 * 时间格式，以及选择该格式时需要显示的滚轮（年、月、日、时、分、秒）
 */
public enum TimeEnum {
    TIME_ENUM_YYYY("yyyy", new boolean[]{true, false, false, false, false, false}),
    TIME_ENUM_YM("yyyy-MM", new boolean[]{true, true, false, false, false, false}),
    TIME_ENUM_YMD("yyyy-MM-dd", new boolean[]{true, true, true, false, false, false}),
    TIME_ENUM_YMD_SPOT("yyyy.MM.dd", new boolean[]{true, true, true, false, false, false}),
    TIME_ENUM_YMD_HM("yyyy-MM-dd HH:mm", new boolean[]{true, true, true, true, true, false}),
    TIME_ENUM_YMD_HMS("yyyy-MM-dd HH:mm:ss", new boolean[]{true, true, true, true, true, true});

    private final String value;
    private final boolean[] type;

    TimeEnum(String value, boolean[] type) {
        this.value = value;
        this.type = type;
    }

    /**
     * The date pattern, for SimpleDateFormat.
     */
    public String getValue() {
        return value;
    }

    /**
     * Which wheels a picker for this pattern shows; a copy, so callers cannot change it.
     */
    public boolean[] getType() {
        return type.clone();
    }
}
