/*
 * Pretty-prints JSON text for logs in one pass, tracking the nesting level and whether the scanner
 * is inside a string literal. Outside strings it adds a newline and four-space indent after each
 * opening bracket and comma and before each closing bracket. It writes colons as ": " and drops
 * other whitespace. Inside strings every character is copied unchanged. Malformed input never
 * throws, because an extra closing bracket only clamps the level at zero.
 */
package com.solnevex.library.utils;

/**
 * 日志用 JSON 格式化：按层级缩进，字符串内的符号原样保留
 */
public class JsonFormat {

    private static final String INDENT = "    ";

    private JsonFormat() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 格式化 JSON 字符串，null 或空串返回空串；不是合法 JSON 时也只做缩进，不抛异常
     */
    public static String format(String json) {
        if (json == null || json.trim().length() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int level = 0;
        boolean inString = false;
        boolean escape = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                builder.append(c);
                // A backslash escapes the next character, so an escaped quote does not end the string.
                if (escape) {
                    escape = false;
                } else if (c == '\\') {
                    escape = true;
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            // Example: {"a":1,"b":[]} becomes four lines: "{", then "    "a": 1," and "    "b":
            // []", then "}".
            switch (c) {
                case '"':
                    inString = true;
                    builder.append(c);
                    break;
                case '{':
                case '[':
                    builder.append(c);
                    // An empty object or array stays on one line.
                    char close = c == '{' ? '}' : ']';
                    int next = nextNonBlank(json, i + 1);
                    if (next < json.length() && json.charAt(next) == close) {
                        builder.append(close);
                        // Jumps to the matching close bracket; the loop's i++ then steps past it,
                        // so "{ }" becomes "{}".
                        i = next;
                    } else {
                        level++;
                        newLine(builder, level);
                    }
                    break;
                case '}':
                case ']':
                    // Clamped so an extra closing bracket cannot give a negative indent.
                    level = Math.max(0, level - 1);
                    newLine(builder, level);
                    builder.append(c);
                    break;
                case ',':
                    builder.append(c);
                    newLine(builder, level);
                    break;
                case ':':
                    builder.append(": ");
                    break;
                default:
                    // Whitespace outside strings is replaced by the layout above.
                    if (!Character.isWhitespace(c)) {
                        builder.append(c);
                    }
                    break;
            }
        }
        return builder.toString();
    }

    private static int nextNonBlank(String json, int from) {
        int i = from;
        while (i < json.length() && Character.isWhitespace(json.charAt(i))) {
            i++;
        }
        // Returns json.length() when only whitespace follows; the caller checks this before
        // reading a character.
        return i;
    }

    private static void newLine(StringBuilder builder, int level) {
        builder.append('\n');
        for (int i = 0; i < level; i++) {
            builder.append(INDENT);
        }
    }
}
