// Part of the backend stand-in (stubs/backend), which replaces the app's PHP backend that can't be had here.
package com.lanvevel.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small multipart/form-data parser for the backend stand-in. Each part keeps its form name, the
 * file name (null for a text part), its Content-Type and its bytes.
 */
final class Multipart {

    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        boolean isFile() {
            return filename != null;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final byte[] HEADER_END = {'\r', '\n', '\r', '\n'};

    private Multipart() {
    }

    /** Reads the boundary parameter of a multipart Content-Type, or null. */
    static String boundary(String contentType) {
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.regionMatches(true, 0, "boundary=", 0, 9)) {
                return unquote(p.substring(9));
            }
        }
        return null;
    }

    /** Splits a body on "--boundary" lines; a part without a name is skipped. */
    static List<Part> parse(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        // The delimiter is matched anywhere in the body, while multipart bodies place it only at
        // the start of a line.
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            int headerEnd = indexOf(body, HEADER_END, start);
            if (headerEnd >= 0 && headerEnd <= end) {
                String name = null;
                String filename = null;
                String type = "text/plain";
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                for (String line : headers.split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon < 0) {
                        continue;
                    }
                    String key = line.substring(0, colon).trim();
                    String value = line.substring(colon + 1).trim();
                    if (key.equalsIgnoreCase("Content-Disposition")) {
                        for (String param : value.split(";")) {
                            String p = param.trim();
                            int eq = p.indexOf('=');
                            if (eq < 0) {
                                continue;
                            }
                            String k = p.substring(0, eq).trim();
                            if (k.equalsIgnoreCase("name")) {
                                // A filename* parameter, the encoded form of the file name, is not
                                // read here, so only a plain filename marks a file part.
                                name = unquote(p.substring(eq + 1).trim());
                            } else if (k.equalsIgnoreCase("filename")) {
                                filename = unquote(p.substring(eq + 1).trim());
                            }
                        }
                    } else if (key.equalsIgnoreCase("Content-Type")) {
                        type = value;
                    }
                }
                if (name != null) {
                    parts.add(new Part(name, filename, type, Arrays.copyOfRange(body, headerEnd + 4, end)));
                }
            }
            pos = next;
        }
        return parts;
    }

    private static String unquote(String s) {
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1).replace("\\\"", "\"");
        }
        return s;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
