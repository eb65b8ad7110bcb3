/*
 * Checks the Datastore file store against a fresh local Datastore for each test, after setUp
 * creates the directories /a/b and /a and writes a single byte 7 to /a/c.
 */
package com.quarolor.gae_filestore;

import static org.junit.Assert.*;

import com.google.appengine.tools.development.testing.*;
import com.quarolor.gae_filestore.interfaces.*;
import java.io.*;
import org.junit.*;

public class DataStoreFileTest {
	LocalServiceTestHelper helper = new LocalServiceTestHelper(new LocalDatastoreServiceTestConfig());
	FileStore store = FileStoreFactory.getFileStore();
	DataStoreFile dir = store.getFile("/a", false), file = store.getFile("/a/c", true);

	@Before
	public void setUp() throws IOException {
		// Must run before any store access so that each test starts from an empty local Datastore.
		helper.setUp();
		assertTrue(store.getFile("/a/b", false).mkdirs());
		try (OutputStream out = file.openForWrite()) {
			out.write(7);
		}
	}

	@After
	public void tearDown() {
		helper.tearDown();
	}

	@Test
	public void shared() {
		assertSame(store, FileStoreFactory.getFileStore());
	}

	@Test
	public void mkdirs() {
		assertTrue(dir.isDirectory());
	}

	@Test
	public void read() throws IOException {
		assertEquals(7, file.openForRead().read());
	}

	@Test
	public void list() {
		assertArrayEquals(new String[] {"b", "c"}, dir.list());
		// Index 1 is /a/c, which holds the one byte written in setUp.
		assertEquals(1, dir.listFiles()[1].length());
	}

	@Test
	public void errors() {
		assertThrows(IOException.class, store.getFile("/x", true)::openForRead);
		assertThrows(IOException.class, store.getFile("/x", false)::openForWrite);
		assertThrows(IOException.class, dir::openForWrite);
		assertNull(file.list());
		// Returns false because /a/c already exists from setUp.
		assertFalse(file.mkdirs());
	}
}
