/*
 * Converts a Word or Excel file into an HTML page under HTML_DIR, and the constructor does all of
 * the work. read() chooses a reader by file extension once makeFile has set htmlPath: .doc and
 * .txt go through POI HWPF, with getRange filling range, pictures and tableIterator first; .xls
 * goes through POI HSSF; .docx and .xlsx are opened as zip archives and streamed with an XML pull
 * parser. Each reader opens the shared output stream, and helpers such as writeParagraphContent
 * and writePicture append to that same stream, so they only work while a reader has it open.
 * Extracted images are saved as numbered .jpg files in the same directory, and returnPath holds
 * the result.
 */
package com.velnotia.dayrecord.collaborative_office.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.velnotia.dayrecord.common_utils.FileUtil;
import com.velnotia.dayrecord.common_utils.NLog;
import com.velnotia.dayrecord.common_utils.RP;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.CharacterRun;
import org.apache.poi.hwpf.usermodel.Paragraph;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.hwpf.usermodel.Table;
import org.apache.poi.hwpf.usermodel.TableCell;
import org.apache.poi.hwpf.usermodel.TableIterator;
import org.apache.poi.hwpf.usermodel.TableRow;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.util.CellRangeAddress;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class OfficeToHTML {

    /**
     * Whole-document range of a .doc file, set by getRange; readDOC reads its paragraphs by
     * absolute index.
     */
    public Range range = null;//WORD范围
    public HWPFDocument hwpf = null;// WORD对象
    /**
     * Raw list of HWPF Picture objects in document order; writePicture takes them one by one with
     * presentPicture as the index, so pictures are matched to placeholder runs by order alone.
     */
    public List pictures;// 图片集合
    /**
     * Zero-based counter shared by both Word readers: readDOC and readDOCX reset it to 0,
     * makePictureFile names the next image after it, and writePicture and writeDOCXPicture
     * increment it, so images are saved as 0.jpg, 1.jpg and so on.
     */
    public int presentPicture = 0;// 记录当前开始写的图片的下标
    /**
     * Walks the tables of range in order; readDOC takes the next table each time it meets a
     * paragraph that lies in a table, so tables must be met in the same order the iterator yields
     * them.
     */
    public TableIterator tableIterator;// 表格集合
    public File myFile;// 文件
    /**
     * HTML output stream shared between each read method and the helpers that write into it; the
     * read method opens it on htmlPath and closes it.
     */
    public FileOutputStream output;// 文件输出流
    /**
     * Absolute path of the HTML file, set only by makeFile; every reader opens it, so makeFile
     * must succeed first.
     */
    public String htmlPath;// 生成HTML路径
    public String picturePath;// 生成图片路径
    /**
     * Used only by readXLS, which builds the whole page here before writing it in one call.
     */
    StringBuffer htmlBuffer = new StringBuffer();// HTML缓冲STR
    /**
     * Base name without directory or extension, from getFileName, used to name the HTML file; when
     * getFileName returns null, string concatenation makes the name "null.html".
     */
    public String filename;
    /**
     * Full path given to the constructor; it is both tested for its extension and opened as the
     * source file.
     */
    private String nameStr;// 文件名，包含后缀
    public String returnPath = "";// 返回的HTML文件绝对路径
    private static final String TAG = "OfficeToHTML";
    /**
     * Output directory for the HTML page and its extracted images; both paths are built by
     * appending a name to this prefix.
     */
    private static final String HTML_DIR = RP.local_info.CACHE_DIR + "html/";

    /**
     * The base name must be known before read() builds paths from it, so it is set first;
     * construction performs the whole conversion.
     */
    public OfficeToHTML(String nameStr) {
        this.nameStr = nameStr;
        filename = getFileName(nameStr);
        read();
    }

    /**
     * 判断格式，进行读取
     */
    public void read() {
        // Built from the same expression makeFile uses for htmlPath, so the URL set at the end
        // names the page the reader wrote.
        File f = FileUtil.getFile(HTML_DIR + filename + ".html");
        // The extension tests use case-sensitive endsWith; ".docx" does not end with ".doc" and
        // ".xlsx" does not end with ".xls", so at most one branch runs. A .txt file is also handed
        // to the HWPF reader.
        if (nameStr.endsWith(".doc") || nameStr.endsWith(".txt")) {
            // getRange must run before readDOC, which reads range, tableIterator and pictures;
            // makeFile must run before any reader because it sets htmlPath.
            if (getRange() == false) {
                returnPath = "";
                return;
            }
            if (makeFile() == false) {
                returnPath = "";
                return;
            }
            if (readDOC() == false) {
                returnPath = "";
                return;
            }
        }
        if (nameStr.endsWith(".docx")) {
            if (makeFile() == false) {
                returnPath = "";
                return;
            }
            if (readDOCX() == false) {
                returnPath = "";
                return;
            }
        }
        if (nameStr.endsWith(".xls")) {
            try {
                if (makeFile() == false) {
                    returnPath = "";
                    return;
                }
                // readXLS reports failure by throwing instead of returning false, hence the
                // surrounding catch.
                readXLS();
            } catch (Exception e) {
                returnPath = "";
                e.printStackTrace();
                return;
            }
        }
        if (nameStr.endsWith(".xlsx")) {
            try {
                if (makeFile() == false) {
                    returnPath = "";
                    return;
                }
                if (readXLSX() == false) {
                    returnPath = "";
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                returnPath = "";
            }
        }
        returnPath = "file:///" + f;
    }

    /**
     * 读取DOC格式文件
     *
     * @return true为成功，false为失败
     */
    public boolean readDOC() {
        // Writes the document as a flat run of paragraphs: each paragraph outside a table becomes
        // one p element, and the first paragraph found inside a table causes the whole next table
        // from tableIterator to be written and then skipped over in range. Returns false on any
        // exception after closing output.
        try {
            NLog.i("OfficeToHTML:readDOC  htmlPath:" + htmlPath);
            myFile = FileUtil.getFile(htmlPath);

            output = new FileOutputStream(myFile);
            presentPicture = 0;

            // getBytes() uses the platform default charset, which on Android is UTF-8 and so
            // matches the meta tag.
            output.write("<html><meta charset=\"utf-8\"><body>".getBytes());
            // 段落数量
            int parCount = range.numParagraphs();
            NLog.i("OfficeToHTML:readDOC  numParagraphs:" + parCount);

            Paragraph par;
            TableRow tableRow;
            TableCell tableCell;
            Table table;
            for (int i = 0; i < parCount; i++) {
                par = range.getParagraph(i);
                // A table paragraph met after tableIterator is exhausted produces no output at
                // all.
                if (par.isInTable()) {
                    // 判断是否是表格
                    if (tableIterator.hasNext()) {
                        // 表格开始标志
                        String tableBegin = "<table style=\"border-collapse:collapse\" border=1 bordercolor=\"black\">";
                        output.write(tableBegin.getBytes());
                        // How i moves past a table that starts at paragraph 5 with one row of two
                        // cells holding 1 and 2 paragraphs and a row paragraph count of 4: cell 0
                        // writes paragraph 5 and sets i to 6, cell 1 writes 6 and 7 and sets i to
                        // 8, the leftover 4 - 3 = 1 moves i to 9, then the decrement and the loop
                        // step land on paragraph 9.
                        table = tableIterator.next();
                        int rows = table.numRows();
                        int cols = 0;

                        for (int j = 0; j < rows; j++) {
                            // tr标志
                            String trBegin = "<tr>";
                            output.write(trBegin.getBytes());
                            // 逐行读取表格
                            tableRow = table.getRow(j);
                            // Cells are counted per row, so rows with different cell counts give
                            // HTML rows of different length.
                            cols = tableRow.numCells();
                            // 当前行包含的段落数量
                            int parCountInRow = tableRow.numParagraphs();
                            // 单元格读取的段落数量
                            int htmlParCount = 0;

                            for (int k = 0, t = 0; k < cols; k++) {
                                // td标志
                                String tdBegin = "<td>";
                                output.write(tdBegin.getBytes());

                                int count = 0;
                                // 读取当前列
                                tableCell = tableRow.getCell(k);
                                // 得到在第k列中的段落数量
                                count = tableCell.numParagraphs();
                                htmlParCount += count;// 单元格读取的段落数量
                                // Cell paragraphs are fetched by absolute index starting at the
                                // current i, which relies on each cell's paragraphs being
                                // contiguous in range and the cells following one another.
                                for (t = i; t < i + count; t++) {
                                    par = range.getParagraph(t);
                                    output.write("<p>".getBytes());
                                    writeParagraphContent(par);
                                    output.write("</p>".getBytes());
                                }
                                // i now points at the first paragraph of the next cell.
                                i += count;// 总共遍历过的段落数量
                                // /td标志
                                String tdEnd = "</td>";
                                output.write(tdEnd.getBytes());
                            }
                            // 剔除单元格以外剩余的段落数量
                            htmlParCount = parCountInRow - htmlParCount;
                            // 统计剩余段落并跳过循环
                            for (int m = 0; m < htmlParCount; m++) {
                                // Each pass skips one paragraph that the row counts but no cell
                                // does; when the difference is zero or negative the loop does not
                                // run.
                                i++;
                            }
                            // /tr标志
                            String trEnd = "</tr>";
                            output.write(trEnd.getBytes());
                        }
                        // 表格结尾标志
                        String tableEnd = "</table>";
                        output.write(tableEnd.getBytes());
                        // i already points at the paragraph after the table; the loop increment
                        // follows.
                        i--;
                    }
                } else {
                    // 以下为非表格部分
                    output.write("<p>".getBytes());
                    writeParagraphContent(par);
                    output.write("</p>".getBytes());
                }
            }
            String end = "</body></html>";// /html标志
            output.write(end.getBytes());
            // 读取结束
            output.close();
            // output is closed here only on success; the catch closes it when an exception cut the
            // writing short.
            return true;
        } catch (Exception e) {
            System.out.println("readAndWrite Exception:" + e.getMessage());
            e.printStackTrace();
            closeQuietly(output);
            return false;
        }
    }

    /**
     * 读取DOCX格式文件
     *
     * @return true为成功，false为失败
     */
    public boolean readDOCX() {
        // Streams word/document.xml and turns a subset of its elements, matched by name ignoring
        // case, into HTML: tbl, tr and tc become table tags, p becomes p outside tables, pic may
        // pull an image from word/media, and t writes its escaped text. Formatting elements only
        // set flags or write an opening tag; the next t writes the matching tags around its text
        // and clears them, so each formatting start applies to one text element. All three streams
        // are closed in the finally block on both outcomes.
        ZipFile zipFile = null;
        InputStream inputStream = null;
        try {
            NLog.i("OfficeToHTML:readDOCX  htmlPath:" + htmlPath);

            myFile = FileUtil.getFile(htmlPath);

            output = new FileOutputStream(myFile);
            // Restarted so images from this document are numbered from 0.jpg.
            presentPicture = 0;

            // 以下为读页面设置
            String documentStart = "<!DOCTYPE><html><meta charset=\"utf-8\"><body>";
            output.write(documentStart.getBytes());
            // 判断编辑内容是否是表格
            boolean intable = false;
            // 判断编辑文字时所处的层是否是run
            boolean inrun = false;

            // 压缩文件打开
            zipFile = new ZipFile(new File(nameStr));
            // 读取document.xml文件
            ZipEntry entry = zipFile.getEntry("word/document.xml");
            inputStream = zipFile.getInputStream(entry);

            XmlPullParser pullParser = Xml.newPullParser();
            pullParser.setInput(inputStream, "utf-8");

            int eventType;
            eventType = pullParser.getEventType();

            // 图片序号
            int i = 1;

            // 以下为标志位，防止遗落闭合标签
            // true为开标签出现，false为错误的标签出现（或标签已经被闭合）
            // 字号标志位
            boolean fontsize = false;
            // 字体颜色标志位
            boolean fontcolor = false;
            // 居中标志位
            boolean center = false;
            boolean alignRight = false;
            // 下划线标志位
            boolean u = false;
            // Together with fontsize, fontcolor, center, alignRight and u, these flags record
            // which opening tags are waiting to be closed; bold, italic and u also decide which
            // tags the next t writes.
            boolean bold = false;
            boolean italic = false;

            // Only START_TAG and END_TAG events are handled, so text outside t elements is never
            // written.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String nodeName = pullParser.getName();
                        // 如果是r标签，做标志，只有r标签内的sz标签需要处理
                        if (nodeName.equalsIgnoreCase("r")) {
                            // inrun stays true until the matching r end tag, and only then are sz
                            // values used.
                            inrun = true;
                        }
                        if (nodeName.equalsIgnoreCase("u")) {
                            u = true;
                        }
                        // 对齐方式
                        if(nodeName.equalsIgnoreCase("jc")){
                            // Reads the first attribute whatever its name; a jc with no attributes
                            // makes this throw, so readDOCX returns false.
                            String temp = pullParser.getAttributeValue(0);
                            // Values other than center and right write nothing and leave both
                            // flags false.
                            if (temp.equals("center")) {
                                String tempCenter = "<center>";
                                output.write(tempCenter.getBytes());
                                center = true;
                            } else if (temp.equals("right")) {
                                String tempRight = "<div align=\"right\">";
                                output.write(tempRight.getBytes());
                                alignRight = true;
                            }
                        }
                        // 颜色
                        if(nodeName.equalsIgnoreCase("color")){
                            String tempColor = pullParser.getAttributeValue(0);
                            // The raw attribute value is escaped before it is placed inside the
                            // style attribute.
                            String colorPro = "<span style=\"color:" + TextUtils.htmlEncode(tempColor) + ";\">";
                            output.write(colorPro.getBytes());
                            fontcolor = true;
                        }
                        // 字号
                        if (nodeName.equalsIgnoreCase("sz")) {
                            // sz outside a run is ignored. The value is parsed as an integer, so
                            // text that is not a number throws and the conversion fails; sz 24
                            // becomes decideSize(24) = 5, written as font size=5.
                            if (inrun == true) {
                                // 将sz值换算为HTML字号
                                int fontSizeBeforeChange = Integer
                                        .valueOf(pullParser.getAttributeValue(0));
                                int fontSize = decideSize(fontSizeBeforeChange);
                                String fontsizepro = "<font size=" + fontSize + ">";
                                output.write(fontsizepro.getBytes());
                                fontsize = true;
                            }
                        }
                        // 表格部分
                        // 若存在表格标签，做表格部分标记
                        if (nodeName.equalsIgnoreCase("tbl")) {
                            // Setting intable stops p elements from writing their own tags until
                            // the table ends.
                            String table = "<table style=\"border-collapse:collapse\" border=1 bordercolor=\"black\">";
                            output.write(table.getBytes());
                            intable = true;
                        }
                        // 若存在表格行标签，标记表格行
                        if (nodeName.equalsIgnoreCase("tr")) {
                            String trBegin = "<tr>";
                            output.write(trBegin.getBytes());
                        }
                        // 若存在表格列标签
                        if (nodeName.equalsIgnoreCase("tc")) {
                            String tdBegin = "<td>";
                            output.write(tdBegin.getBytes());
                        }
                        // 图片部分
                        // document内嵌图片标签，需要处理
                        if (nodeName.equalsIgnoreCase("pic")) {
                            // 按jpeg、png、gif、wmf的顺序在word/media中查找当前序号的图片
                            String path1 = "word/media/image" + i + ".jpeg";
                            String path2 = "word/media/image" + i + ".png";
                            String path3 = "word/media/image" + i + ".gif";
                            String path4 = "word/media/image" + i + ".wmf";
                            ZipEntry imageEntry = zipFile.getEntry(path1);
                            if (imageEntry == null) {
                                imageEntry = zipFile.getEntry(path2);
                            }
                            if (imageEntry == null) {
                                imageEntry = zipFile.getEntry(path3);
                            }
                            if (imageEntry == null) {
                                imageEntry = zipFile.getEntry(path4);
                            }
                            // 获取图片字符流
                            if (imageEntry != null) {
                                // The entry is copied in 1000-byte chunks into memory before being
                                // handed to writeDOCXPicture.
                                InputStream inputImage = zipFile.getInputStream(imageEntry);
                                // 用来读取字符流
                                ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
                                byte[] b = new byte[1000];
                                int temp = 0;
                                while ((temp = inputImage.read(b)) != -1) {
                                    byteOutput.write(b, 0, temp);
                                }
                                inputImage.close();
                                byteOutput.close();
                                byte[] byteArray = byteOutput.toByteArray();
                                Log.i("byteArray", "" + byteArray);
                                if (inputImage != null) {
                                    inputImage.close();
                                }
                                byteOutput.close();
                                // 图片写入HTML
                                writeDOCXPicture(byteArray);
                            }
                            // i counts pic elements from 1, so the third pic looks for image3 in
                            // each format; it advances even when no entry is found, keeping later
                            // numbers aligned with pic order.
                            i++;
                        }
                        // 以下为XML标签含义
                        // b = bold 【加粗】
                        if (nodeName.equalsIgnoreCase("b")) {
                            bold = true;
                        }
                        // p = paragraph 【段落】
                        if (nodeName.equalsIgnoreCase("p")) {
                            // Inside a table no paragraph tags are written, so the paragraphs of
                            // one cell share a single td.
                            if (intable) {

                            } else {
                                String pBegin = "<p>";
                                output.write(pBegin.getBytes());
                            }
                        }
                        // i = italic 【斜体】
                        if (nodeName.equalsIgnoreCase("i")) {
                            italic = true;
                        }

                        // t = text 【正文】
                        if (nodeName.equalsIgnoreCase("t")) {
                            // 页面格式操作
                            if (bold) {
                                // The opening order b, u, i is reversed when closing below so the
                                // tags nest.
                                output.write("<b>".getBytes());
                            }
                            if (u) {
                                output.write("<u>".getBytes());
                            }
                            if (italic) {
                                output.write("<i>".getBytes());
                            }
                            // 正文获取
                            String nodeText = pullParser.nextText();
                            // nextText has consumed the text through the t end tag, so the END_TAG
                            // branch never sees a t.
                            output.write(TextUtils.htmlEncode(nodeText).getBytes());
                            if (italic) {
                                output.write("</i>".getBytes());
                                italic = false;
                            }
                            if (u) {
                                output.write("</u>".getBytes());
                                u = false;
                            }
                            if (bold) {
                                output.write("</b>".getBytes());
                                bold = false;
                            }
                            // The font, span, center and div tags opened by earlier sz, color and
                            // jc elements are closed after this first text, so their effect ends
                            // here even if the run or paragraph has more text.
                            if (fontsize) {
                                output.write("</font>".getBytes());
                                fontsize = false;
                            }
                            if (fontcolor) {
                                output.write("</span>".getBytes());
                                fontcolor = false;
                            }
                            if (center) {
                                output.write("</center>".getBytes());
                                center = false;
                            }
                            if (alignRight) {
                                output.write("</div>".getBytes());
                                alignRight = false;
                            }

                        }
                        break;
                    // Only r, tbl, tr, tc and p end tags have an effect.
                    case XmlPullParser.END_TAG:
                        String endNodeName = pullParser.getName();
                        // r标签结束，不再处于run中
                        if (endNodeName.equalsIgnoreCase("r")) {
                            inrun = false;
                        }

                        if (endNodeName.equalsIgnoreCase("tbl")) {
                            output.write("</table>".getBytes());
                            intable = false;
                        }
                        if (endNodeName.equalsIgnoreCase("tr")) {
                            String trEnd = "</tr>";
                            output.write(trEnd.getBytes());
                        }
                        if (endNodeName.equalsIgnoreCase("tc")) {
                            String tdEnd = "</td>";
                            output.write(tdEnd.getBytes());
                        }
                        // Mirrors the start branch: a p end writes a closing tag only outside a
                        // table.
                        if (endNodeName.equalsIgnoreCase("p")) {
                            if (intable) {

                            } else {
                                output.write("</p>".getBytes());
                            }
                        }
                        break;
                }
                // Advances to the next event; the loop ends on END_DOCUMENT.
                eventType = pullParser.next();
            }
            String documentEnd = "</body></html>";
            output.write(documentEnd.getBytes());
            // Returning true still runs the finally block, which closes output, the entry stream
            // and the archive.
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(zipFile);
            closeQuietly(output);
        }
        // Reached only when one of the catches ran.
        return false;
    }

    /**
     * 读取XLS文件
     *
     * @throws Exception
     */
    public StringBuffer readXLS() throws Exception {
        // Renders every sheet of a binary workbook as one HTML table, collecting the page in
        // htmlBuffer and writing it to htmlPath in one call at the end. Missing rows and null or
        // blank cells are left out, so no td is written for them. Failures are thrown as Exception
        // for read to catch, and input and output are closed in the finally block either way.
        NLog.i("OfficeToHTML:readXLS  htmlPath:" + htmlPath);

        myFile = FileUtil.getFile(htmlPath);

        // 文件流
        output = new FileOutputStream(myFile);
        htmlBuffer.append("<html xmlns:o='urn:schemas-microsoft-com:office:office' "
                + "xmlns:x='urn:schemas-microsoft-com:office:excel' "
                + "xmlns='http://www.w3.org/TR/REC-html40'>");
        htmlBuffer
                .append("<head><meta http-equiv=Content-Type content='text/html; charset=utf-8'>"
                        + "<meta name=ProgId content=Excel.Sheet>");
        // 文件流
        InputStream input = null;
        try {
            input = new FileInputStream(nameStr);
            // HSSFWorkbook reads the whole workbook from the stream into memory.
            HSSFWorkbook workbook = new HSSFWorkbook(input);
            for (int sheetIndex = 0; sheetIndex < workbook.getNumberOfSheets(); sheetIndex++) {
                if (workbook.getSheetAt(sheetIndex) != null) {
                    HSSFSheet sheet = workbook.getSheetAt(sheetIndex);
                    if (sheet != null) {
                        int firstRowNum = sheet.getFirstRowNum();
                        int lastRowNum = sheet.getLastRowNum();
                        htmlBuffer
                                .append("<table width=\"100%\" style=\"border:1px solid #000;"
                                        + "border-width:1px 0 0 1px;margin:2px 0 2px 0;border-collapse:collapse;\">");
                        // 行读取
                        for (int rowIndex = firstRowNum; rowIndex <= lastRowNum; rowIndex++) {
                            if (sheet.getRow(rowIndex) == null) {
                                continue;
                            }
                            HSSFRow row = sheet.getRow(rowIndex);
                            // 当前行起始列
                            short firstCellNum = row.getFirstCellNum();
                            // 当前行结束列
                            short lastCellNum = row.getLastCellNum();
                            // 行高换算为像素
                            int rowHeight = (int) (row.getHeight() / 15.625);
                            htmlBuffer
                                    .append("<tr height=\""
                                            + rowHeight
                                            + "\" "
                                            + "style=\"border:1px solid #000;"
                                            + "border-width:0 1px 1px 0;"
                                            + "margin:2px 0 2px 0;\">");
                            // 列读取
                            for (int cellIndex = firstCellNum; cellIndex <= lastCellNum; cellIndex++) {
                                // getLastCellNum is one past the last cell, so the last index of
                                // the loop finds no cell and is skipped by the null test.
                                HSSFCell cell = row.getCell((short) cellIndex);
                                if (cell != null
                                        && cell.getCellType() != HSSFCell.CELL_TYPE_BLANK) {
                                    StringBuffer sbf = new StringBuffer(
                                            "<td style=\"border:1px solid #000; "
                                                    + "border-width:0 1px 1px 0;"
                                                    + "margin:2px 0 2px 0; ");
                                    HSSFCellStyle cellStyle = cell.getCellStyle();
                                    // Palette lookups turn the style's colour indexes into RGB
                                    // triplets; convertToStardColor then returns null for the
                                    // automatic colour and an empty string when the palette has no
                                    // entry, and both cases skip the CSS property below.
                                    HSSFPalette palette = workbook.getCustomPalette();
                                    HSSFColor backGroundColor = palette.getColor(cellStyle
                                            .getFillForegroundColor());
                                    HSSFColor fontColor = palette.getColor(cellStyle.getFont(
                                            workbook).getColor());
                                    String backGroundColorResult = convertToStardColor(backGroundColor);
                                    // The bold weight number is written directly as a CSS
                                    // font-weight, 700 for bold fonts and 400 for normal ones.
                                    short bold = cellStyle.getFont(workbook).getBoldweight();
                                    // Font height is in twentieths of a point; half of it is
                                    // written as a percentage, so an 11-point font (220) gives
                                    // font-size 110%.
                                    short fontSize = (short) (cellStyle.getFont(workbook)
                                            .getFontHeight() / 2);
                                    String fontColorResult = convertToStardColor(fontColor);
                                    if (backGroundColorResult != null
                                            && !"".equals(backGroundColorResult.trim())) {
                                        sbf.append(" background-color:" + backGroundColorResult
                                                + "; ");
                                    }
                                    if (fontColorResult != null
                                            && !"".equals(fontColorResult.trim())) {
                                        sbf.append(" color:" + fontColorResult + "; ");
                                    }
                                    sbf.append(" font-weight:" + bold + "; ").append(
                                            " font-size: " + fontSize + "%;");
                                    // sbf holds the open style attribute; the quote closes it
                                    // before the plain attributes follow.
                                    htmlBuffer.append(sbf + "\"");
                                    // Column width is in 1/256 of a character; dividing by 35.7
                                    // gives pixels, so 2048 gives 57.
                                    int width = (int) (sheet.getColumnWidth(cellIndex) / 35.7);
                                    // Both spans are 0 for cells outside any merged region, and
                                    // colspan="0" rowspan="0" are still written.
                                    int colSpan = getMergerCellRegionCol(sheet, rowIndex, cellIndex);
                                    int rowSpan = getMergerCellRegionRow(sheet, rowIndex, cellIndex);
                                    String alignResult = convertAlignToHtml(cellStyle
                                            .getAlignment());
                                    String verticalAlignResult = convertVerticalAlignToHtml(cellStyle
                                            .getVerticalAlignment());
                                    htmlBuffer.append(" align=\"" + alignResult + "\" "
                                            + "valign=\"" + verticalAlignResult + "\" "
                                            + "width=\"" + width + "\" ");
                                    htmlBuffer.append(" colspan=\"" + colSpan + "\"" +
                                            " rowspan=\"" + rowSpan + "\"");
                                    // Text is escaped here; getCellValue returns an empty string
                                    // for cell types other than string and numeric, so such cells
                                    // show empty.
                                    htmlBuffer
                                            .append(">" + TextUtils.htmlEncode(String.valueOf(getCellValue(cell))) + "</td>");
                                }
                            }
                            // Written even when every cell of the row was skipped.
                            htmlBuffer.append("</tr>");
                        }
                    }
                }
            }
            // The buffer is written only after every sheet has been read, so an exception midway
            // leaves the truncated file empty.
            output.write(htmlBuffer.toString().getBytes());
        } catch (FileNotFoundException fnfe) {
            // Only FileNotFoundException and IOException are rewrapped with the file name; other
            // exceptions from POI pass through unchanged.
            throw new Exception("文件" + nameStr + " 没有找到!");
        } catch (IOException ioe) {
            throw new Exception("文件" + nameStr + " 处理错误(" + ioe.getMessage()
                    + ")!");
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
        // The returned buffer is the instance field itself; read does not use the return value.
        return htmlBuffer;
    }

    /**
     * 读取XLSX文件
     *
     * @return true为成功，false为失败
     */
    public boolean readXLSX() {
        // Converts only the first worksheet of an .xlsx archive into one HTML table. Shared
        // strings are read first into stringArray, then xl/worksheets/sheet1.xml is streamed and
        // each v element becomes a td, looked up in stringArray when its cell is marked as a
        // shared string. ZipException, IOException and XmlPullParserException from the inner try
        // are only printed, and the page is still closed and true returned; any other exception
        // returns false. output is closed in the finally block.
        try {
            NLog.i("OfficeToHTML:readXLSX  htmlPath:" + htmlPath);
            myFile = FileUtil.getFile(htmlPath);
            output = new FileOutputStream(myFile);

            // 页面设置
            String html = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\""
                    + "\"http://www.w3.org/TR/html4/loose.dtd\">"
                    + "<html><meta charset=\"utf-8\"><head></head><body>";
            output.write(html.getBytes());

            String tableBegin = "<table style=\"border-collapse:collapse\" border=1 bordercolor=\"black\">";
            output.write(tableBegin.getBytes());

            // Holds the text of every t element of sharedStrings.xml in document order; its
            // indexes must line up with the numbers in shared-string v elements.
            List<String> stringArray = new ArrayList<String>();
            ZipFile zipFile = null;
            InputStream is = null;
            InputStream is2 = null;
            try {
                zipFile = new ZipFile(new File(nameStr));
                // 读取存放文字的xml，这是文字的来源
                ZipEntry entry = zipFile.getEntry("xl/sharedStrings.xml");

                is = zipFile.getInputStream(entry);

                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(is, "utf-8");

                // 先将所有文字信息按顺序存入一个链表中
                int eventType2 = parser.getEventType();

                while (eventType2 != XmlPullParser.END_DOCUMENT) {
                    switch (eventType2) {

                        case XmlPullParser.START_TAG:
                            String nodeName = parser.getName();
                            if (nodeName.equalsIgnoreCase("t")) {
                                // Each t element adds one entry, whatever si it belongs to.
                                stringArray.add(parser.nextText());
                            }
                            break;

                    }
                    eventType2 = parser.next();
                }

                // 读取第一张工作表的坐标以及内容的xml
                ZipEntry entry2 = zipFile.getEntry("xl/worksheets/sheet1.xml");
                is2 = zipFile.getInputStream(entry2);
                XmlPullParser parser2 = Xml.newPullParser();
                parser2.setInput(is2, "utf-8");

                String s = "";

                int eventType = parser2.getEventType();

                String strLocation = null;

                boolean isSharedString = false;
                // One row is opened before any cell, and row start tags write nothing.
                output.write("<tr>".getBytes());
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {

                        case XmlPullParser.START_TAG:
                            String nodeName = parser2.getName();
                            if (nodeName.equalsIgnoreCase("row")) {

                            } else if (nodeName.equalsIgnoreCase("c")) {
                                // A c tag that is not a shared-string cell writes an empty cell
                                // pair at once; its v is then written as literal text.
                                if ("s".equals(parser2.getAttributeValue(null, "t"))) {
                                    // isSharedString keeps its value until the next c tag, so it
                                    // applies to that cell's v.
                                    isSharedString = true;
                                    System.out.println(isSharedString + "有");
                                } else {
                                    output.write("<td>".getBytes());
                                    String tdEnd = "</td>";
                                    output.write(tdEnd.getBytes());
                                    System.out.println(isSharedString + "没有");
                                    isSharedString = false;
                                }

                            } else if (nodeName.equalsIgnoreCase("v")) {
                                strLocation = parser2.nextText();
                                output.write("<td>".getBytes());
                                if (strLocation != null) {
                                    if (isSharedString) {
                                        // A t attribute of "s" on the cell makes v an index
                                        // into stringArray. For example, v "3" prints
                                        // stringArray.get(3). A value that is not a number throws
                                        // NumberFormatException; the inner catches skip it and the
                                        // outer catch returns false.
                                        s = stringArray.get(Integer
                                                .parseInt(strLocation));
                                    } else {
                                        // Values of cells not marked as shared strings, such as
                                        // numbers, are written as their raw text.
                                        s = strLocation;
                                    }
                                    output.write(TextUtils.htmlEncode(s).getBytes());
                                    String tdEnd2 = "</td>";
                                    output.write(tdEnd2.getBytes());
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            String nodeName2 = parser2.getName();
                            if (nodeName2.equalsIgnoreCase("row")) {
                                // A row end writes the opening tag for the next row, and only once
                                // some v has been read, because strLocation keeps the last v text.
                                if (strLocation != null) {
                                    output.write("<tr>".getBytes());
                                }
                            }
                            break;
                    }

                    eventType = parser2.next();
                }
                // s holds the last cell value written.
                System.out.println(s);
                is.close();
                is2.close();

            } catch (ZipException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(is);
                closeQuietly(is2);
                closeQuietly(zipFile);
            }
            // Runs after the inner try even when one of its catches ran, so a partial table is
            // still closed and true returned.
            output.write("</tr>".getBytes());
            String tableEnd = "</table>";
            output.write(tableEnd.getBytes());
            String end = "</body></html>";
            output.write(end.getBytes());
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            closeQuietly(output);
        }
        return false;
    }

    /**
     * 获取单元格内容
     */
    private static Object getCellValue(HSSFCell cell) throws IOException {
        // Returns text for string cells, a yyyy-MM-dd date for date-formatted numeric cells and
        // the number with at most three decimals otherwise, so 3.14159 gives "3.142" and 2.0 gives
        // "2"; any other cell type gives an empty string.
        String cellValue = "";
        if (cell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
            cellValue = cell.getRichStringCellValue().toString();
        } else if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
            if (HSSFDateUtil.isCellDateFormatted(cell)) {
                Date date = cell.getDateCellValue();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                cellValue = sdf.format(date);
            } else {
                double value = cell.getNumericCellValue();
                BigDecimal bd = new BigDecimal(value);
                Double finalCellValue = bd.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
                DecimalFormat decimalFormat = new DecimalFormat("#0.###");
                // The number is formatted straight from the cell; "#0.###" keeps at least one
                // integer digit and drops trailing zeros.
                cellValue = decimalFormat.format(cell.getNumericCellValue());
            }
        }
        return cellValue;
    }

    /**
     * 获取合并单元格列数
     */
    private static int getMergerCellRegionCol(HSSFSheet sheet, int row, int column) throws IOException {
        // Scans merged regions in order and returns the column count of the first one containing
        // (row, column), or 0 if none does; a region over rows 1-2 and columns 1-3 gives 3 for
        // cell (1, 2).
        int sheetMergeCount = sheet.getNumMergedRegions();
        int colSpan = 0;
        for (int i = 0; i < sheetMergeCount; i++) {
            CellRangeAddress ca = sheet.getMergedRegion(i);
            int firstColumn = ca.getFirstColumn();
            int firstRow = ca.getFirstRow();
            int lastColumn = ca.getLastColumn();
            int lastRow = ca.getLastRow();
            if (row >= firstRow && row <= lastRow) {
                if (column >= firstColumn && column <= lastColumn) {
                    colSpan = lastColumn - firstColumn + 1;
                    break;
                }
            }
        }
        return colSpan;
    }

    /**
     * 获取合并单元格行数
     */
    private static int getMergerCellRegionRow(HSSFSheet sheet, int row, int column) throws IOException {
        // Same scan as getMergerCellRegionCol but returns the row count; the region over rows 1-2
        // and columns 1-3 gives 2 for cell (1, 2).
        int rowSpan = 0;
        int sheetMergeCount = sheet.getNumMergedRegions();
        for (int i = 0; i < sheetMergeCount; i++) {
            CellRangeAddress ca = sheet.getMergedRegion(i);
            int firstColumn = ca.getFirstColumn();
            int firstRow = ca.getFirstRow();
            int lastColumn = ca.getLastColumn();
            int lastRow = ca.getLastRow();
            if (row >= firstRow && row <= lastRow) {
                if (column >= firstColumn && column <= lastColumn) {
                    rowSpan = lastRow - firstRow + 1;
                    break;
                }
            }
        }
        return rowSpan;
    }

    /**
     * Null-tolerant close used in finally blocks; a failed close is only printed, so it cannot
     * replace the exception or return value already in progress.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建新的HTML
     *
     * @return true为成功，false为失败
     */
    public boolean makeFile() {
        // 获取当前存储器状态，判断是否有SD卡的存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Reached only when external storage is mounted; otherwise htmlPath is left alone and
            // read clears returnPath. The path uses the same expression as the file in read,
            // filename plus ".html" under HTML_DIR.
            try {
                htmlPath = FileUtil.getFile(HTML_DIR + filename + ".html").getAbsolutePath();
                NLog.i("OfficeToHTML:makeFile  htmlPath:" + htmlPath);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 将HSSF颜色转换为HTML颜色字符串
     */
    private String convertToStardColor(HSSFColor color) {
        // Returns null for the automatic colour, an empty string for a null colour, and otherwise
        // "#" plus two lowercase hex digits per RGB component, so a triplet of 255, 0, 128 gives
        // "#ff0080".
        StringBuffer sb = new StringBuffer("");
        if (color != null) {
            if (HSSFColor.AUTOMATIC.index == color.getIndex()) {
                return null;
            }
            sb.append("#");
            for (int i = 0; i < color.getTriplet().length; i++) {
                String str = Integer.toHexString(color.getTriplet()[i]);
                // Pads single digits, so 0 becomes "00" and 10 becomes "0a".
                if (str != null && str.length() < 2) {
                    str = "0" + str;
                }
                sb.append(str);
            }
        }
        return sb.toString();
    }

    /**
     * 水平对齐方式转换
     */
    private String convertAlignToHtml(short alignResult) {
        // Maps POI horizontal alignment codes to HTML align; codes other than center, left and
        // right keep "left".
        String align = "left";
        switch (alignResult) {
            case HSSFCellStyle.ALIGN_CENTER:
                align = "center";
                break;
            case HSSFCellStyle.ALIGN_LEFT:
                align = "left";
                break;
            case HSSFCellStyle.ALIGN_RIGHT:
                align = "right";
                break;
            default:
                break;
        }
        return align;
    }

    /**
     * 垂直对齐方式转换
     */
    private String convertVerticalAlignToHtml(short verticalAlignment) {
        // Maps POI vertical alignment codes; codes other than bottom, center and top keep
        // "middle".
        String valign = "middle";
        switch (verticalAlignment) {
            case HSSFCellStyle.VERTICAL_BOTTOM:
                valign = "bottom";
                break;
            case HSSFCellStyle.VERTICAL_CENTER:
                valign = "center";
                break;
            case HSSFCellStyle.VERTICAL_TOP:
                valign = "top";
                break;
            default:
                break;
        }
        return valign;
    }

    /**
     * 创建图片文件
     */
    public void makePictureFile() {
        // Sets picturePath to HTML_DIR plus the current presentPicture and ".jpg"; callers call it
        // before incrementing, so the first image is 0.jpg. When storage is not mounted,
        // picturePath keeps its previous value.
        NLog.i("OfficeToHTML:makePictureFile");

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                picturePath = FileUtil.getFile(HTML_DIR + presentPicture + ".jpg").getAbsolutePath();
                NLog.i("OfficeToHTML:makePictureFile  picturePath:" + picturePath);
            } catch (Exception e) {
                System.out.println("PictureFile Catch Exception");
            }
        }
    }

    /**
     * 获取文件名(没有后缀)
     */
    public String getFileName(String filePathName) {
        // Returns the text between the last '/' and the last '.', so "/sdcard/docs/report.doc"
        // gives "report"; a name lacking either character gives null.
        String filename = null;
        int sposition = filePathName.lastIndexOf("/");
        int eposition = filePathName.lastIndexOf(".");
        if (sposition != -1 && eposition != -1) {
            filename = filePathName.substring(sposition + 1, eposition);
        }
        return filename;
    }

    /**
     * 生成图片
     */

    public void writePicture() {

        NLog.i("OfficeToHTML:writePicture");

        // Callers must check that presentPicture is below pictures.size(); writeParagraphContent
        // does so before each call.
        Picture pic = (Picture) pictures.get(presentPicture);
        byte[] content = pic.getContent();

        makePictureFile();

        // Incremented after makePictureFile so the name uses the old value and the next picture
        // moves on.
        presentPicture++;

        File pf = new File(picturePath);
        try {

            // This local stream writes the image file and hides the output field only inside this
            // try block.
            FileOutputStream output = new FileOutputStream(pf);

            output.write(content);
            output.close();

        } catch (Exception e) {
            System.out.println("outputPicture Exception");
        }

        // The src is the absolute file path of the saved image, not a URL.
        String photoPath = "<img src=\"" + picturePath + "\"" + ">";

        try {
            // Outside the try, output is the field again, so the tag goes into the HTML page at
            // the current position.
            output.write(photoPath.getBytes());
        } catch (Exception e) {
            System.out.println("output Exception");
        }

    }

    /**
     * 获取Range
     *
     * @return true为成功，false为失败
     */
    private boolean getRange() {
        // Parses the .doc through a POIFS file system and fills hwpf, range, pictures and
        // tableIterator, all of which readDOC and its helpers rely on; returns false on any
        // exception.
        try {
            InputStream input = new FileInputStream(nameStr);

            POIFSFileSystem poiFS = new POIFSFileSystem(input);
            hwpf = new HWPFDocument(poiFS);

            range = hwpf.getRange();

            // Every picture in the document's pictures table, in the order writePicture consumes
            // them.
            pictures = hwpf.getPicturesTable().getAllPictures();

            tableIterator = new TableIterator(range);

            return true;
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * docx图片写入操作
     */
    public void writeDOCXPicture(byte[] imageData) {

        // Same naming and tag writing as writePicture, but the bytes come from the caller.
        makePictureFile();

        presentPicture++;

        File pf = new File(picturePath);
        try {

            FileOutputStream output = new FileOutputStream(pf);

            output.write(imageData);
            output.close();

        } catch (Exception e) {
            System.out.println("outputPicture Exception");
        }

        String photoPath = "<img src=\"" + picturePath + "\"" + ">";

        try {
            // Writes to the output field, which readDOCX has open.
            output.write(photoPath.getBytes());
        } catch (Exception e) {
            System.out.println("output Exception");
        }
    }

    /**
     * Writes every character run of a paragraph to output. A run whose picture offset is 0 or at
     * least 1000 counts as a picture: the next unused picture is written if one remains, and the
     * run's text is dropped. Other runs are wrapped in size, colour, bold and italic tags, except
     * when the paragraph has a single run whose text is at least two characters long, which is
     * written as plain escaped text. An error while writing one run is printed and the next run is
     * still handled.
     */
    public void writeParagraphContent(Paragraph par) {
        NLog.i("OfficeToHTML:writeParagraphContent");

        int parCount = par.numCharacterRuns();
        for (int j = 0; j < parCount; j++) {
            final CharacterRun run = par.getCharacterRun(j);
            if (run.getPicOffset() == 0 || run.getPicOffset() >= 1000) {
                NLog.i("OfficeToHTML:writeParagraphContent  write picture");
                // Once every picture has been used, further picture runs write nothing.
                if (presentPicture < pictures.size()) {
                    writePicture();
                }
                continue;
            }

            try {

                String temp = run.text();

                NLog.i("OfficeToHTML:writeParagraphContent  write text:" + temp);

                // A paragraph with one run "Hello" takes the plain branch; a single run "A", or
                // any run of a paragraph with two runs, takes the styled branch.
                if (temp.length() < 2 || parCount >= 2) {

                    NLog.i("OfficeToHTML:writeParagraphContent  write text  else");

                    int fontSize = run.getFontSize();
                    int fontColor = run.getColor();

                    // decideSize buckets the run size, so 24 gives 5; decideColor maps the colour
                    // index, defaulting to black.
                    String fontsizepro = "<font size=\"" + decideSize(fontSize)
                            + "\">";
                    String fontcolorpro = "<font color=\""
                            + decideColor(fontColor) + "\">";

                    output.write(fontsizepro.getBytes());

                    output.write(fontcolorpro.getBytes());

                    boolean fontBold = run.isBold();
                    boolean fontItalic = run.isItalic();

                    if (fontBold) {
                        output.write("<b>".getBytes());
                    }

                    if (fontItalic) {
                        output.write("<i>".getBytes());
                    }

                    output.write(TextUtils.htmlEncode(temp).getBytes());

                    if (fontBold) {
                        output.write("</b>".getBytes());
                    }

                    if (fontItalic) {
                        output.write("</i>".getBytes());
                    }

                    // Two closing font tags match the size and colour tags opened above.
                    String fontPro = "</font>";
                    output.write(fontPro.getBytes());
                    output.write(fontPro.getBytes());

                } else {

                    output.write(TextUtils.htmlEncode(temp).getBytes());

                }
            } catch (Exception e) {
                System.out.println("Write File Exception");
            }
        }
    }

    /**
     * Maps the run colour index to a hex colour; indexes not listed, including 0 and 1, give
     * "#000000".
     */
    private String decideColor(int fontColor) {
        String color = "#000000";
        switch (fontColor) {
            case 2:
                color = "#0000FF";
                break;
            case 3:
            case 4:
                color = "#00FF00";
                break;
            case 5:
            case 6:
                color = "#FF0000";
                break;
            case 7:
                color = "#FFFF00";
                break;
            case 8:
                color = "#FFFFFF";
                break;
            case 9:
                color = "#CCCCCC";
                break;
            case 10:
            case 11:
                color = "#00FF00";
                break;
            case 12:
                color = "#080808";
                break;
            case 13:
            case 14:
                color = "#FFFF00";
                break;
            case 15:
                color = "#CCCCCC";
                break;
            case 16:
                color = "#080808";
                break;

            default:
                break;
        }

        return color;
    }

    /**
     * Buckets a size value into HTML font sizes 1 to 7: 10 gives 2, 16 gives 4, 24 gives 5, and 40
     * or more gives 7, while zero and negative values keep the default 3. Used by both the .doc
     * path and the sz handling in readDOCX.
     */
    public int decideSize(int fontSize) {
        int change = 3;
        if (fontSize >= 1 && fontSize <= 8) {
            change = 1;
        } else if (fontSize >= 9 && fontSize <= 11) {
            change = 2;
        } else if (fontSize >= 12 && fontSize <= 14) {
            change = 3;
        } else if (fontSize >= 15 && fontSize <= 19) {
            change = 4;
        } else if (fontSize >= 20 && fontSize <= 29) {
            change = 5;
        } else if (fontSize >= 30 && fontSize <= 39) {
            change = 6;
        } else if (fontSize >= 40) {
            change = 7;
        }

        return change;
    }
}
