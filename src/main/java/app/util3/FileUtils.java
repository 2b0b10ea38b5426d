/*
 * Static file helpers for copying, deleting, locating app-private directories, creating camera
 * image files and moving directory trees. moveDirectoryContents recurses into subdirectories and
 * uses copyFileQuietly for files, deleting sources only after every copy succeeds.
 */
package app.util3;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
    /**
     * Copies in 1 KB chunks. An IOException is logged through AppLog.error and not rethrown, so
     * the caller cannot detect failure, and a partly written target may remain.
     */
    public static void copyFile(String from,String to){
        InputStream is = null;
        OutputStream os = null;
        try {
            File src =new File(from);
            File dest = new File(to);
            is = new FileInputStream(src);
            os = new FileOutputStream(dest);
            byte[] buff = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = is.read(buff))>0){
                os.write(buff,0,len);
            }
        } catch (IOException ex) {
            AppLog.error(ex);
        }finally {
            if(is!=null){
                try {
                    is.close();
                } catch (IOException e) {
                    AppLog.verbose("minishop", e.getMessage(), e);
                }
            }
            if(os!=null){
                try {
                    os.close();
                } catch (IOException e) {
                    AppLog.verbose("minishop", e.getMessage(), e);
                }
            }
        }

    }
    /**
     * A path that does not exist counts as deleted and returns true. Otherwise the result of
     * File.delete is returned, which is false for a non-empty directory.
     */
    public static boolean deleteFile(@NonNull String filePath){
        File file = new File(filePath);
        if(file.exists()){
            return file.delete();
        }
        return true;
    }
    public static String getTempDir(Context context){
        String tempFolderPath = context.getApplicationInfo().dataDir+"/temp";
        File dir = new File(tempFolderPath);
        if(dir.exists()){
            return tempFolderPath;
        }
        // mkdir creates only the last level, so this returns null if the data directory is
        // missing. The CSV directory below uses mkdirs because its path is several levels deep.
        if(dir.mkdir()){
            return tempFolderPath;
        }
        return null;

    }
    public static String getExportCsvDir(Context context){
        String tempFolderPath = context.getApplicationInfo().dataDir+"/files/Temp/exportedCsv";
        File dir = new File(tempFolderPath);
        if(dir.exists()){
            return tempFolderPath;
        }
        if(dir.mkdirs()){
            return tempFolderPath;
        }

        return null;

    }
    /**
     * The name is "SM_", a timestamp to the millisecond, "_" and five random letters or digits;
     * createTempFile then adds its own unique digits before ".jpg". If getExternalFilesDir returns
     * null, createTempFile falls back to the default temporary directory.
     */
    public static File createImageFile(Context context) throws IOException {
        String randomNum = StringUtils.randomString(5, StringUtils.CharSet.LETTER_NUMBER);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
        String imageFileName = "SM_" + timeStamp + "_" +randomNum;
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );
        return image;
    }

    /**
     * Same path returns early because opening the output would truncate the source before it is
     * read. Returns false when an exception is printed, otherwise true.
     */
    public static boolean copyFileQuietly(File src , File dst){
        if(src.getAbsolutePath().toString().equals(dst.getAbsolutePath().toString()))return true;
        // try-with-resources closes both streams; opening the output creates or truncates dst.
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Moves each subdirectory recursively and copies each file of the source into the target, and
     * returns false without deleting anything when a copy fails. Then deletes the source's entries
     * and the source directory.
     */
    public static boolean moveDirectoryContents(String sourceDirectoryPath, String targetDirectoryPath) {

        File targetDirectory = new File(targetDirectoryPath);
        // mkdir makes only one level, so the target's parent must already exist.
        if (!targetDirectory.exists()) targetDirectory.mkdir();

        File sourceDirectory = new File(sourceDirectoryPath);
        // A missing source, or a plain file, skips the copy loop and then returns false at the
        // second listing, since listFiles gives null for it.
        if (sourceDirectory.exists() && sourceDirectory.isDirectory()) {

            File[] filesAndDirs = sourceDirectory.listFiles();
            if (filesAndDirs == null) return false;
            // An empty source returns true without deleting the source directory.
            if (filesAndDirs.length <= 0) return true;
            for (File fileToBeMoved : filesAndDirs) {
                // Example: moving a/x.txt into b gives b/x.txt, and a subdirectory a/d is moved
                // into b/d by a recursive call.
                File newFile = new File(targetDirectory.getAbsolutePath() + "/" + fileToBeMoved.getName());
                if (fileToBeMoved.isDirectory()
                        ? !moveDirectoryContents(fileToBeMoved.getAbsolutePath(), newFile.getAbsolutePath())
                        : !copyFileQuietly(fileToBeMoved, newFile)) return false;
            }
        }

        // Listed again after copying. A subdirectory's recursive call already deleted it when its
        // contents could be removed. Delete results here are ignored, so true is returned even
        // when entries remain.
        File[] filesAndDirs = sourceDirectory.listFiles();
        if (filesAndDirs == null) return false;
        if (filesAndDirs.length > 0)
            for (File fileToBeDeleted : filesAndDirs) {
                fileToBeDeleted.delete();
            }
        sourceDirectory.delete();
        return true;

    }
}
