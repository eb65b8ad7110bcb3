/*
 * Stores a file tree in the App Engine Datastore as one File entity per path, keyed by the full
 * path. A null content property marks a directory, a Blob marks a file, and no entity marks a
 * missing path. Writes reach the store only when the stream from openForWrite is closed.
 */
package com.quarolor.gae_filestore;

import com.google.appengine.api.datastore.*;
import com.quarolor.gae_filestore.interfaces.DataStoreFile;
import java.io.*;
import java.util.*;

public class DataStoreFileImpl implements DataStoreFile {
	private static final DatastoreService datastore = DatastoreServiceFactory.getDatastoreService();
	private final String path;
	private final boolean create;

	public DataStoreFileImpl(String path, boolean create) {
		this.path = path;
		this.create = create;
	}

	private static Map<String, Object> properties(String path) {
		Key key = KeyFactory.createKey("File", path);
		// A missing key yields an entity with no properties, so an empty map means the path does
		// not exist.
		return datastore.get(Arrays.asList(key)).getOrDefault(key, new Entity(key)).getProperties();
	}

	private static void put(String path, Blob content) {
		Entity entity = new Entity("File", path);
		// The path needs a '/': "/a/b" gets the parent "/a", and "/a" gets the empty string.
		entity.setProperty("parent", path.substring(0, path.lastIndexOf('/')));
		entity.setProperty("lastModified", System.currentTimeMillis());
		entity.setUnindexedProperty("content", content);
		datastore.put(entity);
	}

	private Blob content() {
		return (Blob) properties(path).get("content");
	}

	@Override
	public boolean isDirectory() {
		return exists() && !isFile();
	}

	@Override
	public boolean isFile() {
		return content() != null;
	}

	@Override
	public long length() {
		return isFile() ? content().getBytes().length : 0L;
	}

	@Override
	public long lastModified() {
		return (Long) properties(path).getOrDefault("lastModified", 0L);
	}

	@Override
	public String[] list() {
		DataStoreFile[] files = listFiles();
		// Strips the directory path and its slash, so "/a/c" under "/a" becomes "c".
		return files == null ? null : Arrays.stream(files).map(file -> file.getPath().substring(path.length() + 1)).toArray(String[]::new);
	}

	@Override
	public DataStoreFile[] listFiles() {
		return !isDirectory() ? null : datastore.prepare(new Query("File").setFilter(Query.FilterOperator.EQUAL.of("parent", path)))
				.asList(FetchOptions.Builder.withDefaults()).stream()
				.map(child -> new DataStoreFileImpl(child.getKey().getName(), create)).toArray(DataStoreFile[]::new);
	}

	@Override
	public boolean mkdirs() {
		boolean made = !exists();
		// Writes directory entities upward until it reaches an existing ancestor or the empty
		// string, so "/a/b" on an empty store writes "/a/b" then "/a"; a path that already exists
		// returns false.
		for (String dir = path; !dir.isEmpty() && properties(dir).isEmpty(); dir = dir.substring(0, dir.lastIndexOf('/'))) {
			put(dir, null);
		}
		return made;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public boolean exists() {
		return !properties(path).isEmpty();
	}

	@Override
	public InputStream openForRead() throws FileNotFoundException {
		if (!isFile()) {
			throw new FileNotFoundException(path);
		}
		return new ByteArrayInputStream(content().getBytes());
	}

	@Override
	public OutputStream openForWrite() throws FileNotFoundException {
		// A directory can never be written, and a missing path is allowed only when create is
		// true.
		if (isDirectory() || !create && !exists()) {
			throw new FileNotFoundException(path);
		}
		return new ByteArrayOutputStream() {
			@Override
			public void close() {
				// Replaces the whole entity with the buffered bytes and a new timestamp; parent
				// directories are not created.
				put(path, new Blob(toByteArray()));
			}
		};
	}
}
