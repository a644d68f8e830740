/*
 * Checks two FileHelper utilities on a JUnit temporary folder. The first is deleting expired files
 * measured against a given current time. The second is unzipping an archive whose file entries
 * have no directory entries of their own.
 */
package com.jalveren.fyplatform.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deletesOnlyFilesOlderThanThreeDays() throws Exception {
        long now = System.currentTimeMillis();
        File recent = folder.newFile("recent");
        // Ten minutes and four days fall on either side of the three-day limit, so only "old" must
        // be deleted.
        recent.setLastModified(now - 10 * 60 * 1000);
        File old = folder.newFile("old");
        old.setLastModified(now - 4L * 24 * 60 * 60 * 1000);
        assertTrue(FileHelper.deleteExpiredFiles(folder.getRoot().getPath(), now));
        assertTrue(recent.exists());
        assertFalse(old.exists());
    }

    @Test
    public void unzipsFilesInFoldersWithoutDirectoryEntries() throws Exception {
        File zip = new File(folder.getRoot(), "a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The archive holds no "res/" or "res/img/" entry, so unzip must create those folders
            // itself.
            out.putNextEntry(new ZipEntry("res/img/a.txt"));
            out.write("hi".getBytes(StandardCharsets.UTF_8));
        }
        File dest = new File(folder.getRoot(), "out");
        assertTrue(FileHelper.unzip(zip.getPath(), dest.getPath()));
        assertEquals("hi", new String(Files.readAllBytes(new File(dest, "res/img/a.txt").toPath()), StandardCharsets.UTF_8));
    }
}
