package com.quarolor.gae_filestore.interfaces;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file or directory in the store, named by an abstract pathname, with accessors patterned on
 * java.io.File.
 */
public  interface DataStoreFile {

	
	/**
	 * Tests whether the file named by this abstract pathname is a directory.
	 * @return  <code>true</code> if and only if the file denoted by this
     *          abstract pathname exists <em>and</em> is a directory;
     *          <code>false</code> otherwise
	 */
	boolean isDirectory();
	
	/**
	 * Tests whether the file named by this abstract pathname is a normal file.
	 * A file is normal if it is not a directory 
	 * @return  <code>true</code> if and only if the file denoted by this
     *          abstract pathname exists <em>and</em> is a normal file;
     *          <code>false</code> otherwise
	 */
	boolean isFile();
	
	/**
     * Returns the length of the file denoted by this abstract pathname.
     * The return value is unspecified if this pathname denotes a directory.
     *
     * @return  The length, in bytes, of the file denoted by this abstract
     *          pathname, or <code>0L</code> if the file does not exist.
     */
	long length();
	
	long lastModified();
	
	String[] list();
	
	/**
	 * Returns file objects rather than the plain names that list() gives.
	 */
	DataStoreFile[] listFiles();
	
	boolean mkdirs();

	String getPath();
	
	boolean exists();
	
	/**
	 * Declared to throw FileNotFoundException, so callers must handle a path that cannot be
	 * opened.
	 */
	InputStream openForRead() throws FileNotFoundException;
	
	OutputStream openForWrite() throws FileNotFoundException;
	
}
