/*
 * Stores tracking records as newline-terminated lines in .txt files under a track folder, and
 * offers helpers to count, read, rewrite and delete those lines. Appends go through
 * RandomAccessFile after newlines are stripped from the payload, so each record takes one line;
 * line counting and the in-place edits depend on this. The edits find a line's start by reading up
 * to it and stepping back by its byte length, blank it with spaces, and write new text at that
 * offset. Most methods log I/O errors instead of throwing them.
 */
package com.brinevan.logistics.track;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class FileOperationUtil {

    //log日志Tag
    public static final String TAG = "==track==";

    /**
     * Line count at which TrackManager starts a new file. It is also what getFileLine returns when
     * counting fails.
     */
    public static final int MAX_LINE = 50;

    public static final int MAX_VERIFY_COUNT = 5;

    /**
     * Time part of generated file names. It has no spaces or colons, unlike the event-time format
     * in TrackManager.
     */
    public static final String TIME_FORMAT = "yyyy-MM-dd-HH-mm-ss";

    public static final String FILE_FORMAT_ZIP = ".zip";
    public static final String FILE_FORMAT_TXT = ".txt";

    /**
     * 写入单条TrackInfo数据
     * 如需要存储JSON结构的字符串则直接调用writeFileData方法
     * @param context Context对象
     * @param fileName 文件名称
     * @param json JSON格式字符串
     */
    public static void writeFileTrackData(Context context, String fileName, String json) {
        // Only JSON that parses as a TrackInfo is written. Anything else is dropped after logging,
        // and the caller is not told.
        boolean checkResult = checkJSON(json);
        if (checkResult) {
            writeFileData(context, fileName, json);
        }
    }


    /**
     * 写入TXT文件
     * @param context Context对象
     * @param fileName 文件名称
     * @param json JSON格式字符串
     */
    public static void writeFileData(Context context, String fileName, String json) {
        TrackUtil.log(TAG, "\u57cb\u70b9\u6570\u636e\u5b58\u50a8\uff1a\u6587\u4ef6\u540d\uff1a" + fileName + "\uff0cjson\u5b57\u7b26\u4e32\uff1a" + json);
        // Removing newlines keeps one record per line, which getLineByFile, readFileByLine and
        // both line editors rely on.
        json = json.replaceAll("\n", "");

        String folderPath = getSavePath(context);
        // getSavePath ends with a slash, so the name is appended directly, giving
        // .../track/<fileName>.txt.
        String filePath = folderPath + fileName + FILE_FORMAT_TXT;

        try {
            //指定txt文件名称
            File file = new File(filePath);

            //如果文件不存在，则创建单个文件
            if (!file.exists()) {
                TrackUtil.log(TAG, "\u521b\u5efa\u6587\u4ef6\u4e0d\u6210\u529f\uff0c\u5148\u521b\u5efa\u76ee\u5f55\uff1a" + folderPath);
                // The track folder may not exist yet, so parent directories are made before the
                // empty file is created.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            //RandomAccessFile类 随机读取(不是按照流顺序，可以定位某个字符)
            RandomAccessFile randomFile = new RandomAccessFile(file, "rwd");
            //将读写文件的指针移到文件尾
            randomFile.seek(file.length());
            //将json值写入文件
            randomFile.write((json + "\n").getBytes());

            //关闭文件流
            randomFile.close();
        } catch(Exception e){
            // Any failure is only logged, so that record is lost without the caller knowing.
            TrackUtil.log(TAG, "\u5199\u6587\u4ef6\u9519\u8bef\uff1a" + e);
        }

    }




    /**
     * 校验对象是否是TrackInfo
     * @param json
     * @return
     */
    private static boolean checkJSON(String json){
        TrackInfo trackInfo = null;
        try {
            // Parsing is just a validity test. The object is discarded, and any parse exception
            // means false.
            trackInfo = JSONObject.parseObject(json, TrackInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            TrackUtil.log(TAG, "JSON\u5b57\u7b26\u4e32\u683c\u5f0f\u9519\u8bef" + e);
            return false;
        }
        return true;
    }


    /**
     * 创建文件
     * @param folderName
     * @param fileName
     * @return
     */
    private static File makeFilePath(String folderName, String fileName) {
        //根目录文件夹
        makeRootDirectory(folderName);

        File file = null;
        String filePath = "";
        try {
            filePath = folderName + fileName;
            file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            TrackUtil.log(TAG, "\u521b\u5efa\u6587\u4ef6\u5f02\u5e38\uff1a" + e);
        }
        return file;
    }


    /**
     * 创建指定文件夹
     * @param filePath
     */
    private static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            TrackUtil.log(TAG, "\u521b\u5efa\u6587\u4ef6\u5939\u5f02\u5e38\uff1a" + e);
        }
    }





    /**
     * 保存
     * @param context
     */
    public static void saveTest(Context context){
        // Writes fixed text to example.txt in the track folder, replacing earlier content. The
        // folder is not created here, so if it is missing the open fails and is only logged.
        String folderPath = getSavePath(context);

        File filePath = new File(folderPath, "example.txt");

        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            fos.write("Hello, world!".getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            TrackUtil.log(TAG, "\u5b58\u50a8\u6587\u4ef6\u5f02\u5e38\uff1a" + e.toString());
        }
    }


    /**
     * 获取路径
     * @param context 应用环境
     * @return
     */
    public static String getSavePath(Context context){
        // Above Android 10 (Q), the app-specific external files directory is used; on Q and below,
        // the shared external storage root. Both paths end in /track/ so callers can append a file
        // name directly.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ?
                context.getExternalFilesDir(null).getAbsolutePath() + "/track/" :
                Environment.getExternalStorageDirectory().getPath() + "/track/";
    }



    /**
     * 根据文件获取文件行数
     * @param fileName
     * @return
     */
    public static int getFileLine(String fileName) {
        // Starts at MAX_LINE so that a missing or unreadable file counts as full, which makes
        // TrackManager.track start a fresh file.
        int lineNumber = MAX_LINE;
        try {
            lineNumber = getLineByFile(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            TrackUtil.log(TAG, "\u83b7\u53d6\u6587\u4ef6\u884c\u6570\u5f02\u5e38" + e);
        }
        return lineNumber;
    }

    /**
     * 获取文件行数
     * @param fileName
     * @return
     * @throws IOException
     */
    private static int getLineByFile(String fileName) throws IOException {
        int count;
        InputStream is = new BufferedInputStream(new FileInputStream(fileName));
        try {
            byte[] buf = new byte[1024];
            count = 0;
            while(true) {
                // Counts newline bytes, so a last line without a trailing newline is not counted;
                // writeFileData always ends lines with one. An empty file counts as 0.
                int length = is.read(buf);
                if (length == -1) {
                    break;
                }
                for(int index = 0; index < length; index += 1) {
                    if (buf[index] == '\n') {
                        count += 1;
                    }
                }
            }
        } finally {
            is.close();
        }
        return count;
    }

    /**
     * 获取自定义UUID
     * @return 根据uuid + 时间获取
     */
    public static String getCustomUUID(){
        // Joins a random UUID, an underscore and the local time in TIME_FORMAT, in the form
        // <uuid>_yyyy-MM-dd-HH-mm-ss.
        return getUUID() + "_" + getTime(TIME_FORMAT);
    }




    /**
     * 获取UUID
     * 例如：a3d8bb61-317d-4f66-a43b-279b2c11dc31
     *
     * @return
     */
    public static String getUUID(){
        return UUID.randomUUID().toString();
    }

    /**
     * 获取指定格式时间
     * @param format 指定时间格式化
     * @return
     */
    public static String getTime(String format){
        Calendar calendar = Calendar.getInstance();
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(calendar.getTime());
    }





    /**
     * 获取文件夹中所有文件的路径
     * @param path
     * @return
     */
    public static List<String> getAllFiles(String path) {
        List<String> files = new ArrayList<>();
        // listFiles returns null for a missing path or a non-directory, which yields an empty
        // list. Subdirectories are walked depth first, and their files are added where they are
        // met.
        File[] tempFile = new File(path).listFiles();
        if (tempFile != null) {
            for (File file : tempFile) {
                if (file.isFile()) {
                    files.add(file.getAbsolutePath());
                } else if (file.isDirectory()) {
                    files.addAll(getAllFiles(file.getAbsolutePath()));
                }
            }
        }
        return files;
    }

    /**
     * 删除单个文件
     * @param fileName
     */
    public static void deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.exists() && file.isFile()) {
            // Only existing regular files are deleted. The log line is written whatever delete
            // returns.
            file.delete();
            TrackUtil.log(TAG, "\u5220\u9664\u6587\u4ef6" + fileName);
        }
    }

    /**
     * 文件读操作：根据行数读取文件的内容
     *
     * @return
     */
    public static String readFileByLine(String fileName, int line) {
        String currentLine = "";
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(fileName))) {

            int readLine = 1;
            // Lines are numbered from 1. If line is below 1 or past the end, the loop runs out and
            // null is returned. If the file cannot be opened, the initial empty string is
            // returned.
            while ((currentLine = bufferedReader.readLine()) != null){
                if(readLine == line){
                    break;
                }
                readLine++;
            }


        } catch (IOException e) {
            e.printStackTrace();
            TrackUtil.log(TAG, "\u6839\u636e\u884c\u6570\u8bfb\u53d6\u6587\u4ef6\u5185\u5bb9\u5f02\u5e38");
        }

        return currentLine;
    }

    /**
     * 文件写操作：根据行数修改文件的内容
     * @param fileName
     */
    public static void editFileByLine(String fileName, int line, String jsonString) {
        // Invalid arguments return silently. A line number past the end reads through the file and
        // writes nothing.
        if ((fileName == null) || (jsonString == null) || (line < 1)) {
            return;
        }

        RandomAccessFile rf;
        try {
            File file = new File(fileName);
            if (file.isFile()) {
                rf = new RandomAccessFile(new File(fileName), "rw");
                int lines = 1;
                while (true) {
                    String readLine = rf.readLine();
                    if (readLine == null) {
                        break;
                    }
                    if (lines == line) {
                        // RandomAccessFile.readLine turns each byte into one char, so re-encoding
                        // as ISO-8859-1 restores the raw bytes before they are decoded with the
                        // default charset.
                        String lineInfo = new String(readLine.getBytes("ISO-8859-1"));
                        TrackUtil.log(TAG, "\u8bfb\u53d6\u5230\u5f53\u524d\u884c\u4fe1\u606f\uff1a" + lineInfo);

                        //获取已读取行的文本数据的长度
                        int lengthSoFar = lineInfo.getBytes("utf8").length;
                        //获取文件指针位置（下一次开始读取的位置）
                        long pointerIndex = rf.getFilePointer();
                        //我们要获取的是已读取行文本数据的起始位置，所以需要减去已读取行的文本数据的长度
                        //获取的当前行的文本数据起始点，再-1是因为readLine中指针加了1，这本不是读取行文本数据的长度
                        long currentPointer = pointerIndex - lengthSoFar - 1L;

                        // One space per byte of the line in the default charset, so the old text
                        // is overwritten byte for byte.
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < lineInfo.getBytes().length; i++) {
                            builder.append(" ");
                        }

                        //先用空格覆盖原行内容
                        rf.seek(currentPointer);
                        rf.writeBytes(builder.toString());

                        //回到初始位置指针处，逐字覆盖
                        rf.seek(currentPointer);
                        // Writing at the same offset after blanking leaves any part of the old
                        // line beyond the new text as spaces rather than old characters.
                        rf.write(jsonString.getBytes(StandardCharsets.UTF_8));


                        // Stops at the first match. The file is closed after the loop whether a
                        // match was found or the end was reached.
                        break;
                    }
                    lines += 1;
                }
                rf.close();
            } else {
                TrackUtil.log(TAG, "\u9700\u8981\u4f20\u5165\u6b63\u786e\u7684\u6587\u4ef6\u5168\u8def\u5f84");
            }
        } catch (Exception e) {
            e.printStackTrace();
            TrackUtil.log(TAG, "\u4fee\u6539\u6587\u4ef6\u6307\u5b9a\u884c\u6570\u5185\u5bb9\u5f02\u5e38");
        }
    }



    /**
     * 将文件第二行记录的校验次数加1
     * @param fileName
     */
    public static void editFileByLine(String fileName) {
        if (fileName == null) {
            return;
        }

        RandomAccessFile rf;
        try {
            File file = new File(fileName);
            if (file.isFile()) {
                rf = new RandomAccessFile(new File(fileName), "rw");
                int lines = 1;
                while (true) {
                    String readLine = rf.readLine();
                    if (readLine == null) {
                        break;
                    }
                    String lineInfo = new String(readLine.getBytes("ISO-8859-1"));

                    // For the header "status": "0", the counter parses as 0 and newText becomes
                    // "status": "1". readLine leaves the pointer at start + 14 (13 text bytes plus
                    // the newline), and start + 14 - 13 - 1 steps back to the start.
                    if (lines == 2) {
                        TrackUtil.log(TAG, "\u8bfb\u53d6\u5230\u5f53\u524d\u884c\u4fe1\u606f\uff1a" + lineInfo);

                        //修改的文本
                        String newText = "\"status\": \"" + (getNumberByString(lineInfo) + 1) + "\"";
                        TrackUtil.log(TAG, "\u589e\u52a0\u6821\u9a8c\u540e\u7684\u6587\u672c\uff1a" + newText);

                        //获取已读取行的文本数据的长度
                        int lengthSoFar = lineInfo.getBytes("utf8").length;
                        //获取文件指针位置（下一次开始读取的位置）
                        long pointerIndex = rf.getFilePointer();
                        //我们要获取的是已读取行文本数据的起始位置，所以需要减去已读取行的文本数据的长度
                        //获取的当前行的文本数据起始点，再-1是因为readLine中指针加了1，这本不是读取行文本数据的长度
                        long currentPointer = pointerIndex - lengthSoFar - 1L;

                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < lineInfo.getBytes().length; i++) {
                            builder.append(" ");
                        }

                        //先用空格覆盖原行内容
                        rf.seek(currentPointer);
                        rf.writeBytes(builder.toString());

                        //回到初始位置指针处，逐字覆盖
                        rf.seek(currentPointer);
                        rf.write(newText.getBytes(StandardCharsets.UTF_8));


                        break;
                    }
                    lines += 1;
                }
                rf.close();
            } else {
                TrackUtil.log(TAG, "\u9700\u8981\u4f20\u5165\u6b63\u786e\u7684\u6587\u4ef6\u5168\u8def\u5f84");
            }
        } catch (Exception e) {
            e.printStackTrace();
            TrackUtil.log(TAG, "\u4fee\u6539\u6587\u4ef6\u6307\u5b9a\u884c\u6570\u5185\u5bb9\u5f02\u5e38");
        }
    }

    /**
     * 解析出字符串中的数字
     * @param lineInfo
     * @return
     */
    public static int getNumberByString(String lineInfo){
        // Takes the second colon-separated piece, strips quotes and trims, so "status": "3" gives
        // 3. A line with no colon or a non-numeric value throws.
        return Integer.parseInt(lineInfo.split(":")[1].replaceAll("\"", "").trim());
    }
}
