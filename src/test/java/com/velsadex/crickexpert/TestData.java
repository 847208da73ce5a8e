/*
 * Makes a new temp file deleted at JVM exit, writes the JSON to it as UTF-8 and sets
 * firestore.data to its path; call it before building the activity that reads Firestore.
 */
package com.velsadex.crickexpert;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Points the Firestore stand-in at a data file that holds the given JSON. */
public class TestData {
    public static void firestore(String json) throws IOException {
        File file = File.createTempFile("firestore", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data", file.getPath());
    }
}
