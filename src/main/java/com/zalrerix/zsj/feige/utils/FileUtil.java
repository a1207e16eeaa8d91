/*
 * File helpers for existence checks, renaming, copying and background writes to external storage.
 * The path-returning methods report their outcome through the returned path: the new or
 * destination path on success, the source path otherwise. Callers therefore compare the result
 * with their input rather than catch exceptions. renameFileExtension builds a path and delegates
 * to renameFile, while writeFileToSDCard works on its own thread and reports nothing back.
 */
package com.zalrerix.zsj.feige.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作等类
 */
public class FileUtil {

    /**
     * 检查文件是否存在
     */
    public static boolean exists(String filePath) {
        boolean ret = false;
        // new File(null) throws NullPointerException, which the catch turns into false.
        try {
            File file = new File(filePath);
            ret = file.exists();
            if (!ret) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 检查文件是否存在
     */
    public static boolean exists(File file) {
        boolean ret = false;
        try {
            // A null file returns false instead of throwing.
            if (file != null) {
                ret = file.exists();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 修改文件名
     */
    public static String renameFile(String oldPath, String newPath) {
        if (EmptyUtil.isEmpty(oldPath)) {
            return oldPath;
        }

        if (EmptyUtil.isEmpty(newPath)) {
            return oldPath;
        }

        if (oldPath.equals(newPath)) {
            return oldPath;
        }

        File oldFile = new File(oldPath);
        File newFile = new File(newPath);

        // An existing target returns newPath without renaming, so this result can mean either
        // renamed or blocked. Check whether oldPath still exists to tell the two apart.
        if (newFile.exists()) {//若在该目录下已经有一个文件和新文件名相同，则不允许重命名
            return newPath;
        } else {
            try {
                // Opening a missing or unreadable source throws FileNotFoundException. It is
                // rethrown unchecked, so this method can throw even though it otherwise returns a
                // path.
                FileInputStream fis = new FileInputStream(oldFile);//读取原文件
                fis.read();
                fis.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            oldFile.setExecutable(true);

            boolean isChanged = oldFile.renameTo(newFile);

            if (isChanged) {
                return newPath;
            } else {
                return oldPath;
            }
        }
    }

    public static String renameFileExtension(String filePath, String newExtension) {
        if (EmptyUtil.isEmpty(filePath)) {
            return filePath;
        }

        // Everything after the last dot is replaced, so "/a/b.txt" with "log" gives "/a/b.log". A
        // path with no dot makes lastIndexOf return -1 and substring throw. A dot only in a
        // directory name, as in "/a.d/file", cuts there and gives "/a.log".
        String newPath = filePath.substring(0, filePath.lastIndexOf("."));
        newPath = newPath + "." + newExtension;

        return renameFile(filePath, newPath);
    }

    /**
     * 复制文件，成功返回目标路径，失败返回源路径
     */
    public static String copyFile(String sourcePath, String dstPath) {
        if (EmptyUtil.isEmpty(sourcePath)) {
            return sourcePath;
        }

        if (EmptyUtil.isEmpty(dstPath)) {
            return sourcePath;
        }

        if (sourcePath.equals(dstPath)) {
            return sourcePath;
        }

        File sourceFile = new File(sourcePath);
        File dstFile = new File(dstPath);

        if (!sourceFile.exists()) {
            return sourcePath;
        }

        // A failed create is only printed, and the FileOutputStream below still tries to create
        // the file. An existing destination is truncated and overwritten.
        if (!dstFile.exists()) {            //目标文件不存在则先创建
            try {
                dstFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        boolean isChanged = false;

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(sourcePath);
            outputStream = new FileOutputStream(dstPath);

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop. It returns 0 only for a
            // zero-length buffer, which this 1024-byte buffer never is.
            while((len = inputStream.read(buf)) > 0){
                outputStream.write(buf, 0, len);
            }
            isChanged = true;
        } catch (Exception e) {
            e.printStackTrace();
            isChanged = false;
        } finally {
            // Each stream is closed in its own try, so a failure closing the input does not skip
            // closing the output.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (isChanged) {
            return dstPath;
        } else {
            return sourcePath;
        }
    }

    /**
     * synchronized covers only starting the thread, so writes from separate calls run on separate
     * threads and may land in any order. The call returns at once. Unmounted storage, a failed
     * mkdirs or an IOException leaves the file unwritten with no signal to the caller.
     */
    public static synchronized void writeFileToSDCard(final String message, final String mFolderName,
                                                      final String fileName, final  boolean append, final  boolean newLine) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileWriter fw = null;
                try {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String sdFullPathFolderName = "";
                        if (TextUtils.isEmpty(mFolderName)) {
                            sdFullPathFolderName = Environment.getExternalStorageDirectory() + File.separator;
                        } else {
                            sdFullPathFolderName = Environment.getExternalStorageDirectory() + File.separator + mFolderName + File.separator;
                        }
                        File dir = new File(sdFullPathFolderName);
                        if (!dir.exists()) {
                            if (!dir.mkdirs()) {
                                return;
                            }
                        }
                        File file = null;
                        if (TextUtils.isEmpty(fileName)) {
                            file = new File(sdFullPathFolderName + "app_log.txt");
                        } else {
                            file = new File(sdFullPathFolderName + fileName);
                        }
                        // When append is false the file is truncated first. The blank-line
                        // separator is written only when append and newLine are both true, so a
                        // fresh file never starts with it.
                        fw = new FileWriter(file.getAbsolutePath(), append);
                        if (newLine && append)
                            fw.write("\r\n\r\n\r\n\r\n");
                        fw.write(message);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fw != null) {
                        try {
                            fw.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

}
