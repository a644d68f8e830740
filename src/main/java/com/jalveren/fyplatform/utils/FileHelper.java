package com.jalveren.fyplatform.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

@SuppressWarnings("unused")
public class FileHelper {
    /**
     * Chunk size of 0xC800 bytes (51,200), shared by the zip writer and unzip; the other copy
     * loops use 1 KB buffers.
     */
    private static final int BUFFER_SIZE = 0xC800;

    //是否存在
    @SuppressWarnings("WeakerAccess")
    public static boolean exists(String path){
        if (path == null || path.length() < 1) {
            return false;
        }
        File myFile = new File(path);
        return myFile.exists();
    }

    //打开读取文件
    public static InputStream openInputStream(String path) {
        if ( path == null ) return null;

		InputStream in = null;
		try {
            if (exists(path)) {
                File file = new File(path);
                in = new FileInputStream( file );
            }
		} catch (Exception e) {
			return null;
		} // catch

		return in;
	}

    //创建多级目录
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean createDirectory(String directory) {
        if (directory == null) {
            return false;
        }

        File myFilePath = new File(directory);
        if (!myFilePath.exists()) { //如果该目录不存在，则创建
            return myFilePath.mkdirs();
        }else{
            return true;
        }
    }

    //删除多级文件目录
    public static boolean deleteDirectory(String directory) {
        if (directory == null) { return false; }

		boolean bRet = false;
        File dirObj = new File(directory);

        if (dirObj != null && dirObj.exists()) {

            if (dirObj.isDirectory()) {
                File [] files = dirObj.listFiles();

                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteDirectory(files[i].getAbsolutePath());
                    } else {
                        files[i].delete();
                    } // else
                } // for i
			} // if

            // Runs after the loop because File.delete only removes empty directories.
            dirObj.delete();
            bRet = true;
        } // if

		return bRet;
    }

    //删除目录中过期的文件，子目录整个删除
    @SuppressWarnings("JavadocBlankLines")
    public static boolean deleteExpiredFiles(String directory, long now) {
        if (directory == null) {
            return false;
        }

        boolean bRet = false;
        File dirObj = new File(directory);

        if (dirObj != null && dirObj.exists()) {
            if (dirObj.isDirectory()) {
                File [] files = dirObj.listFiles();

                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteDirectory(files[i].getAbsolutePath());
                    } else {
                        long sub = now-files[i].lastModified();
                        // Threshold is three days in milliseconds, 60*60*24*3*1000.
                        if (sub > 60*60*24*3*1000L) {
                            files[i].delete();
                        }
                    } // else
                } // for i
            } // if
            // True as soon as the path exists, even when it is a plain file and nothing was
            // scanned.
            bRet = true;
        } // if

        return bRet;
    }

    //删除文件
    @SuppressWarnings("JavadocBlankLines")
    public static boolean deleteFile( File fileName ) {
        if (fileName == null || !fileName.exists()) { return false; }

		boolean bRet = false;

        if ( fileName.isDirectory() ) {

            File files[] = fileName.listFiles();
            for ( int i = 0; i < files.length; i++) {

                if ( files[i].isDirectory() ) {
                    deleteDirectory( files[i].getAbsolutePath() );
                } else {
                    files[i].delete();
                } // else

            } // for i
        } // if

        fileName.delete();
        bRet = true;

		return bRet;
    }

    //保存文件
    public static boolean saveStream(String path, InputStream ins){
        boolean ok = false;
        try {
            if (path == null || path.length() < 1) return ok;

            //如果之前存在文件则先删除，然后创建路径
            File file = new File(path);
            if (file.exists()) {deleteDirectory(path);}
            // The parent is the text before the last '/': for example, "/a/b/c.apk" creates
            // "/a/b". A path without '/' makes substring throw, and the catch turns that into
            // false.
            boolean dirCreated = createDirectory(path.substring(0,path.lastIndexOf("/")));

            if (dirCreated) {
                // Its result is ignored; FileOutputStream below creates the file anyway when it is
                // absent.
                file.createNewFile();

                if (dirCreated) {
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        byte[] data = new byte[1024];
                        for (int len = ins.read(data); -1 != len; len = ins.read(data)) {
                            fos.write(data, 0, len);
                        }

                        fos.flush();
                    }
                    ok = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ok;
    }

    //write text to file
    public static boolean writeText(String fileName, String text){
        return writeText(fileName,text,false);
    }
    @SuppressWarnings("JavadocBlankLines")
    public static boolean writeText(String fileName, String text, boolean add){
        boolean ok = false;
        if (fileName==null || text==null || fileName.length()<1 || text.length()<1) {

            return ok;
        }

        try {
            File file = new File(fileName);
            if (file.exists() || file.createNewFile()) {
                try (BufferedWriter bw = new BufferedWriter(new FileWriter(file,add))) {
                    bw.write(text);
                    bw.flush();
                }
                ok = true;
            }
        } catch (IOException e) {
            return ok;
        }

        return ok;
    }

    //获取文件大小
    @SuppressWarnings("JavadocBlankLines")
    public static long fileSize(String path) {
        long result = 0;
        File OFile;
        if (path!=null && (OFile = new File(path)) != null && OFile.exists()) {
            result = OFile.length();
        }
        return result;
    }

    //获取文件大小
    public static long fileSize(File fileName) {
        long result = 0;
        if (fileName!=null && fileName.exists()) {
            result = fileName.length();
        }
        return result;
    }

    //获取文件修改时间
    public static long lastModified(String path) {
        long result = 0;
        File OFile;
        if (path!=null && (OFile = new File(path)) != null && OFile.exists()) {
            result = OFile.lastModified();
        }
        return result;
    }

    //修改文件时间
    @SuppressWarnings("JavadocBlankLines")
    public static boolean setLastModified(String path,long mes) {
        boolean result = false;
        File OFile;
        if (path!=null && (OFile = new File(path)) != null && OFile.exists()) {
            result = OFile.setLastModified(mes);
        }
        return result;
    }

    /**
     * 复制文件。
     *
     * @param contentResolver
     *            用于打开content://目标
     * @param srcPath
     *            源文件路径
     * @param desPath
     *            目标文件路径
     */
    @SuppressWarnings("JavadocBlankLines")
    public static boolean copyFile(ContentResolver contentResolver, String srcPath, String desPath)
    {
        boolean result = false;

        if ( contentResolver == null
            || srcPath == null
            || srcPath.length() < 1
            || desPath == null
            || desPath.length() < 1
            ) return result;

        InputStream is = null; // 定义输入流
        OutputStream os = null; // 定义输出流
        try
        {
            is = new FileInputStream(srcPath);
            if (is != null) {

                try {

                    Uri uriToWriteFile = null;
                    String destinationFileLowerCasePath = desPath.toLowerCase();
                    if (destinationFileLowerCasePath.startsWith("content://")
                            ) {
                        uriToWriteFile = Uri.parse(desPath);
                        // A null desPath selects the descriptor branch below.
                        desPath = null;
                    }
                    else if (destinationFileLowerCasePath.startsWith("file://"))
                    {
                        uriToWriteFile = Uri.parse(desPath);
                        desPath = uriToWriteFile.getPath();
                    }

                    if (desPath == null) {
                        ParcelFileDescriptor fileDescriptor = contentResolver.openFileDescriptor(uriToWriteFile, "w");
                        os = new ParcelFileDescriptor.AutoCloseOutputStream(fileDescriptor);
                    }
                    else {
                        File destinationFile = new File(desPath);

                        //如果文件所在的路径存在了一个同名的文件，则创建一个文件夹失败
                        //这时就需要先删除掉这个无法创建的文件夹
                        String path = desPath.substring(0,desPath.lastIndexOf("/"));
                        File dirFile = new File(path);
                        if (dirFile.exists() && !dirFile.isDirectory())
                        {
                            dirFile.delete();
                        }

                        File dir = new File(path + File.separator);
                        if (!dir.exists()) {
                            if(!dir.mkdirs()){
                                //可能没有此权限，需要在dialog中设置权限
                            }
                        }

                        //文件存在则删除文件或者文件夹
                        File dirFile2 = new File(desPath);
                        if (dirFile2.exists())
                        {
                            if(dirFile2.isDirectory()){
                                deleteDirectory(desPath);
                            } else{
                                dirFile2.delete();
                            }
                        }
                        // Opened only after the old file or folder is removed, so the stream does
                        // not fail on a directory left at the same path.
                        os = new FileOutputStream(desPath);

                        destinationFile.setLastModified(System.currentTimeMillis());
                    }

                } catch (Exception e) {
                    // If the destination cannot be opened, the method returns false; the finally
                    // block still closes the source stream.
                    return result;
                }

                byte[] buffer = new byte[1024]; // 1K buffer
                for (int len = is.read(buffer); -1 != len; len = is.read(buffer))
                {
                    os.write(buffer, 0, len); // 写入输出流
                }
                // is is nulled after closing so the finally block does not close it a second time.
                is.close();
                is = null;
                os.flush();
                os.close();
                result = true;
            }

        }
        catch (Exception e)
        {
            //复制失败，返回false
        } finally
        {
            if ( is != null )
                try
                {
                    is.close();
                } catch (Exception e)
                {
                }
            if ( os != null )
                try
                {
                    os.close();
                } catch (Exception e)
                {
                }
        }

        return result;
    }

    /**
     * Drains inputStream to its end into one array. The caller keeps ownership of the stream and
     * must close it, and read errors propagate to the caller.
     */
    public static byte[] readBytes(InputStream inputStream) throws Exception
    {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024]; //创建存放输入流的缓存区
        int len = 0; //所读的长度
        while ((len = inputStream.read(buffer)) != -1)
        {
            outStream.write(buffer, 0, len); //边读边写
        }
        outStream.flush();
        outStream.close();
        return outStream.toByteArray();
    }

    public static byte[] readUriBytes(Context context, Uri uri)
    {
        if (context == null || uri == null)
        {
            return null;
        }

        byte[] result = null;
        InputStream inputStream = null;
        String scheme = uri.getScheme();

        // equalsIgnoreCase accepts a null scheme, which then falls through to the resolver.
        if ("file".equalsIgnoreCase(scheme)) {
            inputStream = FileHelper.openInputStream(uri.getPath());
        }

        try
        {
            if (inputStream == null)
            {
                inputStream = context.getContentResolver().openInputStream(uri);
            }
            if (inputStream == null)
            {
                return null;
            }

            result = FileHelper.readBytes(inputStream);
            inputStream.close();
        } catch (FileNotFoundException ex)
        { //文件不存在
            result = null;
        } catch (Exception e)
        {
            result = null;
        } finally
        {
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            } catch (Exception e)
            { //关闭流异常
            }
        }

        return result;
    }

    /**
     * Replaces the file at path with content. A plain file blocking the parent folder is deleted,
     * any existing file or folder at path is removed, missing parents are created, and the bytes
     * are written in one call. An empty array yields an empty file. A close failure in finally
     * turns a success into false.
     */
    public static boolean writeBytes(String path, byte[] content)
    {
        if (path == null || content == null)
        {
            return false;
        }

        boolean result = false;
        FileOutputStream fileOutputStream = null;

        try
        {
            //如果文件所在的路径存在了一个同名的文件，则创建一个文件夹失败
            //这时就需要先删除掉这个无法创建的文件夹
            String dirPath = path.substring(0, path.lastIndexOf("/"));
            File dirFile = new File(dirPath);
            if (dirFile.exists() && !dirFile.isDirectory())
            {
                dirFile.delete();
            }

            File fileToCreate = new File(path);
            if (fileToCreate.exists())
            {
                //文件存在则删除文件或者文件夹
                if(fileToCreate.isDirectory()){
                    deleteDirectory(path);
                } else{
                    fileToCreate.delete();
                }
            }

            File dir = new File(dirPath + File.separator);
            if (!dir.exists()) {
                if(!dir.mkdirs()){
                    //可能没有此权限，需要在dialog中设置权限
                }
            }

            fileOutputStream = new FileOutputStream(path);
            fileOutputStream.write(content);
            fileOutputStream.flush();
            fileOutputStream.close();

            //将文件所在目录的修改时间设置为当前时间
            dir.setLastModified(System.currentTimeMillis());

            result = true;
        } catch (Exception e)
        {
            result = false;
        } finally
        {
            if (fileOutputStream != null)
            {
                try
                {
                    fileOutputStream.close();
                } catch (Exception e)
                {
                    result = false;
                }
            }
        }
        return result;
    }


    /**
     * Appends each entry's CRC and uncompressed size to sb, with no separator between entries.
     * ZipInputStream reports -1 for either value when the local header does not carry it. Any
     * error, including an unreadable file, returns false.
     */
    public static boolean listZipEntries(String fullPathFilename,StringBuffer sb) {
        //sb must not be null

        try
        {
            try (ZipInputStream zis = new ZipInputStream(new FileInputStream(fullPathFilename)))
            {
                ZipEntry zipEntry = null;
                while ((zipEntry = zis.getNextEntry()) != null)
                {
                    long size = zipEntry.getSize();
                    sb.append(zipEntry.getCrc()+", size: "+size);
                }
            }

            return true;
        }
        catch(Exception e) { }

        return false;
    }

    /**
     * Loads the whole file into memory in 1 KB reads. Returns null for a missing path or any read
     * error.
     */
    public static byte[] readFileBytes(String fileName) {
        boolean isFileExists = FileHelper.exists(fileName);
        if (isFileExists)
        {
            try (FileInputStream inStream = new FileInputStream(fileName))
            {
                byte[] buffer               = new byte[1024];
                int nLength                 = 0;
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();

                while ((nLength = inStream.read(buffer, 0, buffer.length)) != -1)
                {
                    outStream.write(buffer, 0, nLength);
                }

                return outStream.toByteArray();

            } catch (Exception ex)
            {

            }
        }

        return null;
    }



    //压缩文件夹
    public static boolean zipDirectory(String basePath, String entryName, String destinationPath) throws IOException {
        // Zips basePath/entryName, which is a single file or a whole subtree, into
        // destinationPath, with entry names relative to basePath. Example: basePath "/data/x" and
        // entryName "logs" holding a.txt produce the entry "logs/a.txt".
        if ( basePath == null || "".equals(basePath)) return false;

        File basePathFile = new File(basePath);
        if (!basePathFile.exists() || !basePathFile.isDirectory())
        {
            return false;
        }

        String absoluteBasePath	= basePathFile.getAbsolutePath();
        File destinationFile	= new File(destinationPath);

        // The output file is created before entryName is checked, so a missing entry leaves an
        // empty zip and returns false; the finally block closes the stream either way.
        ZipOutputStream destinationZipStream = new ZipOutputStream(new FileOutputStream(destinationFile));
        File entry = new File(basePathFile, entryName);

        boolean result = true;
        try
        {
            if (entry.isFile())
            {
                result = addFileToZip(absoluteBasePath, entry, destinationZipStream);
            }
            else
            {
                result = addDirectoryToZip(absoluteBasePath, entry, destinationZipStream);
            }
        }
        finally
        {
            destinationZipStream.close();
        }

        return result;
    }

    // 解压到指定目录
    public static boolean unzip(String zipPath, String descDir) throws Exception
    {
        // Extracts every entry under descDir, creating folders as needed and replacing existing
        // files. An entry whose resolved target falls outside descDir stops the extraction with an
        // IOException. Returns true only after all entries are written; any error propagates to
        // the caller.
        File pathFile = new File(descDir);
        if(!pathFile.exists()) {
            pathFile.mkdirs();
        }

        ZipFile zip = new ZipFile(zipPath);
        try {
            byte[] b = new byte[BUFFER_SIZE];
            for(Enumeration entries = zip.entries(); entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry)entries.nextElement();
                if(entry.isDirectory()) {//是目录
                    String name = entry.getName();
                    File f = resolveZipEntryFile(pathFile, descDir + "/" + name, name);
                    if(!f.exists()) {
                        f.mkdirs();
                    }
                    continue;
                }
                InputStream in = new BufferedInputStream(zip.getInputStream(entry));

                String name=descDir+"/"+entry.getName();
                File f=resolveZipEntryFile(pathFile, name, entry.getName());
                if(f.exists()) {//如果文件已经存在,不能create新文件
                    f.delete();
                }
                // Parents are created for each file because an archive may hold file entries
                // without matching directory entries.
                f.getParentFile().mkdirs();
                f.createNewFile();
                RandomAccessFile out1 = new RandomAccessFile(f, "rw");

                int readlen=0;
                // curstart is the running write offset; seeking to it puts each chunk directly
                // after the previous one.
                int curstart=0;
                try {
                    while ((readlen=in.read(b, 0, BUFFER_SIZE))!=-1) {
                        try{
                            out1.seek(curstart);
                        } catch(Exception ee) {
                        }
                        out1.write(b, 0, readlen);
                        curstart+=readlen;
                    }
                } finally {
                    out1.close();
                    in.close();
                }

            }//for entry
        } finally {
            zip.close();
        }
        return true;
    }

    // 解压条目的目标路径必须位于解压目录之内
    private static File resolveZipEntryFile(File baseDir, String path, String entryName) throws IOException
    {
        // Canonical paths resolve ".." and symbolic links, so an entry name that climbs out is
        // caught even though the raw string starts with descDir. Example: base "/d" and entry
        // "../e/f" resolve to "/e/f", which neither equals "/d" nor starts with "/d/", so the
        // entry is rejected. Adding the separator stops "/dx/..." from passing as inside "/d".
        String basePath = baseDir.getCanonicalPath();
        File target = new File(path);
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
        return target;
    }

    /**
     * 添加文件到ZIP文件中去，
     *
     * @return 如果成功添加到zip中，则返回true.否则返回false。
     */
    private static boolean addFileToZip(String path, File file, ZipOutputStream zipOutputStream) throws IOException
    {
        // Writes one file as one entry named relative to path. Returns false when opening or
        // copying throws. The finally block closes the entry and the input stream again, whichever
        // way the method exits.
        byte[] buf = new byte[BUFFER_SIZE];
        FileInputStream fis = null;

        try{
            fis = new FileInputStream(file);
            zipOutputStream.putNextEntry(new ZipEntry(getZipEntryName(path, file)));
            int len;
            while ((len = fis.read(buf)) != -1){
                zipOutputStream.write(buf, 0, len);
            }
            zipOutputStream.closeEntry();
            fis.close();
        }catch(IOException ex){
            return false;
        }finally{
            if ( zipOutputStream != null )
            {
                zipOutputStream.closeEntry();
            }
            if ( fis != null )
            {
                fis.close();
            }
        }

        return true;
    }

    /**
     * 给定的文件是目录，则递归添加其中的文件到ZIP文件中。
     *
     * @return 如果添加成功，则返回true。
     */
    private static boolean addDirectoryToZip(String path, File file, ZipOutputStream zipOutputStream) throws IOException {
        // Recurses over the tree and adds every file. Only an empty folder gets its own entry,
        // ending in '/', so that it survives extraction; non-empty folders are implied by their
        // files. Returns false only when file is not a directory; for any directory it returns
        // true, whatever the nested adds return.
        boolean bRet = false;

        if (file.isDirectory()) //目录
        {
            bRet = true;
            File[] filesToZip = file.listFiles();
            if ( filesToZip.length == 0 )
            {
                ZipEntry entry = new ZipEntry(getZipEntryName(path, file));
                try
                {
                    zipOutputStream.putNextEntry(entry);
                    zipOutputStream.closeEntry();
                } catch (IOException e)
                {
                }
            }

            for (int i = 0; i < filesToZip.length; i++) //遍历目录下的文件
            {
                //递归
                if (filesToZip[i].isFile())
                {
                    addFileToZip(path, filesToZip[i], zipOutputStream);
                }
                else
                {
                    addDirectoryToZip(path, filesToZip[i], zipOutputStream);
                }
            }
        }

        return bRet;
    }

    /**
     * 根据entry对应的File以及输入源路径，获取它使用的ZIP文件中的合格名称。
     *
     * @param entry       对应File。
     * @param source path 输入源路径。
     * @return 合格的名称
     */
    private static String getZipEntryName(String source, File entry) {
        // Strips everything up to and including source, with a trailing separator added, from the
        // absolute path, and appends '/' for folders. Example: source "/a/b" with file
        // "/a/b/c/d.txt" gives "c/d.txt", and folder "/a/b/e" gives "e/".
        String entryPath = entry.getAbsolutePath();

        if (!source.endsWith(File.separator)) {
            source += File.separator;
        }

        if (entry.isDirectory()) {
            entryPath += "/";
        }

        entryPath = entryPath.substring(entryPath.indexOf(source) + source.length());

        return entryPath;
    }

}
