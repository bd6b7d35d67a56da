/*
 * Finds files by name pattern through a recursive folder walk, deletes files, and reads an audio
 * file's duration with MediaMetadataRetriever.
 */
package com.renneza.echo.utils;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 对文件的基操
 */
public class FileUtils {

    /**
     * Appends matches to listFile and passes the same list through the recursion, so all results
     * collect in one list; a null list is replaced with a new one.
     */
    public static List<File> findFolderFile(List<File> listFile, File folder, String pattern) {
        if (listFile == null) {
            listFile = new ArrayList<File>();
        }

        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files == null || files.length <= 0) {
                return listFile;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    findFolderFile(listFile, file, pattern);
                } else {
                    // matches requires the whole name to fit, so the regex .*\.mp3 accepts a.mp3
                    // but not a.mp3.bak.
                    if (file.getName().matches(pattern)) {
                        listFile.add(file);
                    }
                }
            }
        }
        return listFile;
    }

    public static boolean deleteFile(String filePath) {
        return deleteFile(new File(filePath));
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    public static int getAudioDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(file.getAbsolutePath());
        // Returns milliseconds; a file with no duration entry makes parseInt throw.
        return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    }
}
