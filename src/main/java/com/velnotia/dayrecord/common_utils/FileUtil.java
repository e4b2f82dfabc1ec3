/*
 * Static helpers for local files. Path helpers split names at the last '.', create missing
 * directories and files, and delete recursively. I/O helpers write text in a fixed charset, copy
 * bytes, re-encode an image in place, and read an asset as one string. Most methods catch
 * exceptions and print them rather than throwing, so callers learn of failure only through return
 * values or the file's state.
 */
package com.velnotia.dayrecord.common_utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class FileUtil {

    /**
     * Charset used only by writeFile, so files it writes must be read back as GB2312.
     */
    private static final String ENCODING = "GB2312";

    /**
     * Creates the picture directory on demand before handing back its path.
     */
    public static String getImagePath() {
        File f = new File(RP.local_info.PICTURE_DIR);
        if (!f.exists()) {
            f.mkdirs();
        }
        return RP.local_info.PICTURE_DIR;
    }

    public static String getFileExt(String fileName) {
        String s = null;
        int i = fileName.lastIndexOf('.');
        // A leading dot (i == 0) or a trailing dot yields null, e.g. ".nomedia" or "a." → null,
        // while "Photo.JPG" → "jpg".
        if (i > 0 && i < fileName.length() - 1) {
            s = fileName.substring(i + 1).toLowerCase();
        }
        return s;
    }

    public static String getFileName(String fileName) {
        String s = null;
        int i = fileName.lastIndexOf('.');
        // Only the extension is cut; directories stay, so "dir/a.txt" → "dir/a", and the same null
        // cases as getFileExt apply.
        if (i > 0 && i < fileName.length() - 1) {
            s = fileName.substring(0, i);
        }
        return s;
    }

    /**
     * 返回一个经过文件夹创建的路径文件。
     *
     * @param savePath 标准目录
     * @return 返回标准目录下的文件
     */
    public static File makeFileDir(String savePath) {

        // Treats the whole path as a directory; mkdirs does nothing when it already exists.
        File file = createFile(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 返回一个经过文件夹创建的路径文件。目录 + 文件名最为标准目录
     *
     * @param savePath 标准目录
     * @return 并在标准目录下创建文件
     */
    public static File getFile(String savePath) {
        // A path that ends in a separator names a directory (RP.local_info's dirs): it is made as one.
        if (savePath.endsWith(File.separator)) return makeFileDir(savePath);
        File file = createFile(savePath);
        try {
            NLog.i("file.getParentFile().exists:" + file.getParentFile().exists() + ";file.exists():" + file.exists());
            // Parent directories come first because createNewFile fails when they are missing; any
            // exception is printed and the File is still returned.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 删除文件，或删除目录下的所有文件
     */
    public static void deleteFilesByDirectory(File file) {
        NLog.i("deleteFilesByDirectory:" + (file != null ? file.getAbsolutePath() : null));
        if (file != null && file.exists()) {
            // A plain file is deleted outright.
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // For a directory, only files are removed, recursing into subdirectories; the
                // directory and its subdirectories themselves are kept.
                if (file.listFiles() == null || file.listFiles().length <= 0) {
                    return;
                }
                for (File f : file.listFiles()) {
                    if (f.isFile()) {
                        f.delete();
                    } else {
                        deleteFilesByDirectory(f);
                    }
                }
            }
        }
    }

    /**
     * 删除指定目录或者文件
     */
    public static void deleteFile(String filePath) {
        deleteFilesByDirectory(createFile(filePath));
    }

    /**
     * 判断指定目录或者文件是否存在
     */
    public static boolean exists(String filePath) {
        return createFile(filePath).exists();
    }

    /**
     * 创建文件
     */
    public static File createFile(String filePath) {
        return new File(filePath);
    }

    /**
     * 把内容保存到文件
     */
    public static void writeFile(String source, String savePath) {
        BufferedWriter bw = null;
        OutputStream outStrm = null;
        OutputStreamWriter oStrmWriter = null;
        try {
            // Makes the parent directories before the file is created and opened.
            createHtmlDir(savePath);

            File file = new File(savePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates, so existing content is replaced, not appended.
            outStrm = new FileOutputStream(file);
            oStrmWriter = new OutputStreamWriter(outStrm, ENCODING);
            bw = new BufferedWriter(oStrmWriter);
            bw.write(source);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the BufferedWriter flushes buffered text and closes the stream beneath
                // it.
                if (bw != null) {
                    bw.close();
                }
                if (outStrm != null) {
                    outStrm.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据指定路径建立一个文件夹
     */
    public static void createHtmlDir(String path) {
        String savePath = "";
        int i = path.lastIndexOf('/');
        // The directory part is everything before the last '/'. A path with no '/' or
        // a trailing '/' leaves savePath empty.
        if (i > 0 && i < path.length() - 1) {
            savePath = path.substring(0, i);
        }
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 把一个文件中的内容拷贝到另一文件
     *
     * @throws IOException
     * @throws FileNotFoundException
     */
    public static boolean copyFile(String srcFileName, File desFile) throws FileNotFoundException, IOException {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(srcFileName);
            out = new FileOutputStream(desFile);
            // Copies in 1024-byte chunks; read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int n = 0;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An error while opening or copying returns false, but an IOException from close in
            // finally still propagates to the caller.
            return false;
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
        return true;
    }

    public static int compressFile(String path) {

        // The output is the same path as the source, so the image is overwritten in place; getFile
        // creates it empty if it was missing.
        File file = getFile(path);//创建压缩后文件
        //压缩前的照片信息
        NLog.i("image info:path:" + path);
        NLog.i("image compress before:" + String.valueOf(file.length()));

        try {
            // The image is scaled with a 1000 limit, then re-encoded as JPEG at quality 90. The
            // method returns 0 on success and 1 when decoding yields null or any step throws.
            Bitmap bitmap = UIUtil.scaleBitmapForMax(path, 1000);
            if (bitmap == null) {
                return 1;
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            //压缩后的照片信息
            NLog.i("image compress after:" + String.valueOf(getFile(path).length()));
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }


    /**
     * 获取asset下的json文件。
     *
     * @param fileName 文件名
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(fileName)));
            String line;
            // readLine strips line breaks and they are not re-added, so the lines are joined with
            // nothing between them.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On an IOException the text read so far is returned, which is "" if the asset could not
        // be opened.
        return stringBuilder.toString();
    }
}
