/*
 * Exercises FileUtility's archive helpers on a small tree that is rebuilt for each test inside a
 * JUnit temporary folder. The helpers covered are copy and delete, zip and unzip, plain and gzip
 * tar, replacing or adding entries in existing archives, refusing entries that escape the
 * extraction folder, and cancelling through a progress monitor. Each test writes its archives
 * beside the tree under root and extracts them into new sibling folders, then checks file contents
 * with read. Expected paths follow each archiver's naming: zipFile and tarFile entries carry the
 * source's absolute path, while tarFileFromTempDir names entries relative to its folder.
 */
package com.intel.wizards.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.intel.wizards.generator.GenerationCancelledException;
import com.intel.wizards.utilities.FileUtility;

public class FileUtilityTest {
	/**
	 * Directly under /tmp: tarFile stores absolute paths, and Ant's tar refuses names over 100
	 * bytes.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder(new File("/tmp"));
	/**
	 * The temporary folder itself; every archive and output folder of a test is created directly
	 * in it.
	 */
	private File root;
	private File pkg;

	@Before
	public void setUp() throws IOException {
		root = tmp.getRoot();
		// The tree lives at root/src/pkg, so archives built from it are named after pkg and land
		// in root, not inside the tree.
		pkg = new File(tmp.newFolder("src"), "pkg");
		write(new File(pkg, "top.txt"), "top");
		write(new File(pkg, "a/b/c.txt"), "ccc");
		// An empty folder checks that folders without files survive copying and tarring.
		new File(pkg, "empty").mkdirs();
	}

	/**
	 * Creates missing parent folders first and returns the file, so a test can write and pass it
	 * in one expression.
	 */
	private static File write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}

	/**
	 * Joins lines without separators, so "a\nb" reads as "ab"; a missing file gives null, which
	 * then fails the equality checks. It is package-private so PluginTest can read the log with
	 * it.
	 */
	static String read(File file) throws IOException {
		if (!file.isFile()) {
			return null;
		}
		BufferedReader reader = new BufferedReader(new FileReader(file));
		StringBuilder text = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			text.append(line);
		}
		reader.close();
		return text.toString();
	}

	/** Whether this process still holds the file open. */
	private static boolean isOpen(File file) throws IOException {
		// On Linux each entry of /proc/self/fd links to a file this process has open; the
		// canonical path resolves that link so it can be compared with the archive's own canonical
		// path.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			if (fd.getCanonicalPath().equals(file.getCanonicalPath())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Wraps one file name as the name filter taken by the four-argument unZipFile and untarFile.
	 */
	private static ArrayList<String> names(String name) {
		ArrayList<String> names = new ArrayList<String>();
		names.add(name);
		return names;
	}

	@Test
	public void copiesAndDeletesTrees() throws Exception {
		File dest = new File(root, "dest");
		// The copy keeps the source folder's own name, so files appear under dest/pkg.
		FileUtility.recursiveCopyToDir(pkg, dest);
		assertEquals("ccc", read(new File(dest, "pkg/a/b/c.txt")));
		assertTrue(new File(dest, "pkg/empty").isDirectory());
		assertTrue(FileUtility.recursiveDelete(dest));
		assertFalse(dest.exists());
	}

	@Test
	public void zipsAndUnzipsAllOrNamedFiles() throws Exception {
		// The archive is written into the given folder as the source name plus ".zip", here
		// root/pkg.zip.
		FileUtility.zipFile(pkg, root.getPath());
		File zip = new File(root, "pkg.zip");
		// entries are named by the full paths of the zipped files
		File all = new File(root, "all");
		FileUtility.unZipFile(zip, all);
		// Extraction must close the archive again, so it no longer appears among the process's
		// descriptors.
		assertFalse(isOpen(zip));
		// On Unix, File(parent, child) appends even an absolute child, so
		// /tmp/junit1/src/pkg/top.txt is expected at all/tmp/junit1/src/pkg/top.txt.
		assertEquals("top", read(new File(all, pkg.getPath() + "/top.txt")));
		assertEquals("ccc", read(new File(all, pkg.getPath() + "/a/b/c.txt")));
		File named = new File(root, "named");
		FileUtility.unZipFile(zip, named, new NullProgressMonitor(), names("c.txt"));
		assertFalse(isOpen(zip));
		assertEquals("ccc", read(new File(named, pkg.getPath() + "/a/b/c.txt")));
		// With the filter, only the entry whose file name is c.txt may be extracted.
		assertFalse(new File(named, pkg.getPath() + "/top.txt").exists());
	}

	@Test
	public void replacesFileInZip() throws Exception {
		FileUtility.zipFile(pkg, root.getPath());
		// The upper-case name C.TXT must still replace a/b/c.txt, so the match ignores case and
		// the folder.
		File replacement = write(new File(root, "new/C.TXT"), "new");
		File target = new File(root, "target");
		FileUtility.replaceFileInZip(target, new File(root, "pkg.zip"), replacement, new NullProgressMonitor());
		File out = new File(root, "out");
		FileUtility.unZipFile(new File(target, "pkg.zip"), out);
		assertEquals("new", read(new File(out, pkg.getPath() + "/a/b/c.txt")));
		assertEquals("top", read(new File(out, pkg.getPath() + "/top.txt")));
	}

	@Test
	public void tarsAndUntarsNestedFolders() throws Exception {
		// One call is expected to produce both pkg.tar and pkg.tar.gz in root.
		FileUtility.tarFile(pkg, root.getPath());
		File tarGz = new File(root, "pkg.tar.gz");
		// entries keep the absolute path of each file without its leading "/"
		String rel = pkg.getPath().substring(1);
		for (File archive : new File[] { new File(root, "pkg.tar"), tarGz }) {
			File out = new File(root, "out_" + archive.getName());
			FileUtility.untarFile(archive, out);
			assertEquals("ccc", read(new File(out, rel + "/a/b/c.txt")));
			assertTrue(new File(out, rel + "/empty").isDirectory());
		}
		File tgz = new File(root, "pkg.tgz");
		// Renaming checks that the .tgz suffix is also read as gzip.
		assertTrue(tarGz.renameTo(tgz));
		File named = new File(root, "named");
		FileUtility.untarFile(tgz, named, new NullProgressMonitor(), names("c.txt"));
		assertEquals("ccc", read(new File(named, rel + "/a/b/c.txt")));
		assertFalse(new File(named, rel + "/top.txt").exists());
	}

	@Test
	public void addFileToTarPutsDriverFileUnderLinuxDriver() throws Exception {
		File src = tmp.newFolder("srcpkg");
		write(new File(src, "IEG/Linux/driver/old.bin"), "old");
		// Driver.tgz gets entries relative to src, such as IEG/Linux/driver/old.bin.
		FileUtility.tarFileFromTempDir(src, root.getPath(), "Driver");
		// The .x file sits in an unrelated user folder; the tarball is expected to store it under
		// IEG/Linux/driver anyway, beside the old entries.
		File driver = write(new File(root, "user/xorg.x"), "conf");
		File dest = new File(root, "dest");
		FileUtility.addFileToTar(dest, new File(root, "Driver.tgz"), driver, new NullProgressMonitor());
		File out = new File(root, "out");
		FileUtility.untarFile(new File(dest, "Driver.tgz"), out);
		assertEquals("conf", read(new File(out, "IEG/Linux/driver/xorg.x")));
		assertEquals("old", read(new File(out, "IEG/Linux/driver/old.bin")));
	}

	@Test
	public void addKMFileToTarReplacesUserFilesOfEachDistribution() throws Exception {
		String[] distros = { "F11", "Moblin2.2", "MeeGo1.0" };
		File src = tmp.newFolder("srcpkg");
		for (String distro : distros) {
			File drm = tmp.newFolder("drm_" + distro);
			write(new File(drm, "emgd/drm/user_config.c"), "old");
			write(new File(drm, "emgd/drm/image_data.h"), "old");
			// other.c holds the distribution name, so each inner archive must be rebuilt from its
			// own contents rather than from a shared copy.
			write(new File(drm, "emgd/drm/other.c"), distro);
			File driverDir = new File(src, "IEG/Linux/" + distro + "/driver");
			driverDir.mkdirs();
			// Puts an emgd_drm.tgz into each distribution's driver folder before the outer tarball
			// is built.
			FileUtility.tarFileFromTempDir(drm, driverDir.getPath(), "emgd_drm");
		}
		FileUtility.tarFileFromTempDir(src, root.getPath(), "src");
		File tarball = new File(root, "src.tgz");
		// the tool works on the source tarball already unpacked in its temp folder
		File temp = new File(root, "temp");
		FileUtility.untarFile(tarball, temp);
		// These names match entries of every inner archive, so each emgd_drm.tgz must have them
		// replaced.
		File[] userFiles = { write(new File(root, "user/user_config.c"), "my config"),
				write(new File(root, "user/image_data.h"), "my image") };
		File dest = new File(root, "dest");
		FileUtility.addKMFileToTar(temp, dest, tarball, userFiles, new NullProgressMonitor());
		File out = new File(root, "out");
		FileUtility.untarFile(new File(dest, "src.tgz"), out);
		for (String distro : distros) {
			File drm = new File(root, "out_" + distro);
			// The inner archive has to be unpacked a second time to reach the replaced files.
			FileUtility.untarFile(new File(out, "IEG/Linux/" + distro + "/driver/emgd_drm.tgz"), drm);
			assertEquals("my config", read(new File(drm, "emgd/drm/user_config.c")));
			assertEquals("my image", read(new File(drm, "emgd/drm/image_data.h")));
			assertEquals(distro, read(new File(drm, "emgd/drm/other.c")));
		}

		// only a .x file: it goes into each driver folder, and each emgd_drm.tgz stays as it was
		File xDest = new File(root, "xdest");
		FileUtility.addKMFileToTar(temp, xDest, tarball, new File[] { write(new File(root, "user/a.x"), "x") },
				new NullProgressMonitor());
		File xOut = new File(root, "xout");
		FileUtility.untarFile(new File(xDest, "src.tgz"), xOut);
		for (String distro : distros) {
			assertEquals("x", read(new File(xOut, "IEG/Linux/" + distro + "/driver/a.x")));
			File drm = new File(root, "xout_" + distro);
			FileUtility.untarFile(new File(xOut, "IEG/Linux/" + distro + "/driver/emgd_drm.tgz"), drm);
			// The unchanged "old" shows that the inner archive was copied without being rebuilt.
			assertEquals("old", read(new File(drm, "emgd/drm/user_config.c")));
		}
	}

	@Test
	public void refusesEntriesLeavingTheTargetFolder() throws Exception {
		File tar = new File(root, "evil.tar");
		TarOutputStream tos = new TarOutputStream(new FileOutputStream(tar));
		TarEntry entry = new TarEntry("../evil");
		// The header size must equal the one byte written, or Ant's TarOutputStream rejects the
		// entry on closeEntry.
		entry.setSize(1);
		tos.putNextEntry(entry);
		tos.write('x');
		tos.closeEntry();
		tos.close();
		File zip = new File(root, "evil.zip");
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip));
		zos.putNextEntry(new ZipEntry("../evil"));
		zos.write('x');
		zos.close();
		// The target sits two levels below root, so "../evil" would resolve to root/dir/evil,
		// which the last assertion checks.
		File target = new File(root, "dir/target");
		try {
			FileUtility.untarFile(tar, target);
			// fail throws an AssertionError, which the IOException catch does not swallow.
			fail("tar entry ../evil accepted");
		} catch (IOException expected) {
		}
		try {
			FileUtility.unZipFile(zip, target);
			fail("zip entry ../evil accepted");
		} catch (IOException expected) {
		}
		assertFalse(new File(root, "dir/evil").exists());
	}

	@Test
	public void cancelledMonitorStopsWork() throws Exception {
		FileUtility.zipFile(pkg, root.getPath());
		FileUtility.tarFile(pkg, root.getPath());
		File tarGz = new File(root, "pkg.tar.gz");
		NullProgressMonitor cancelled = new NullProgressMonitor();
		// The monitor reports cancelled before any work starts.
		cancelled.setCanceled(true);
		File target = new File(root, "target");
		try {
			FileUtility.unZipFile(new File(root, "pkg.zip"), target, cancelled);
			fail("unzip not cancelled");
		} catch (GenerationCancelledException expected) {
		}
		try {
			FileUtility.untarFile(tarGz, target, cancelled);
			fail("untar not cancelled");
		} catch (GenerationCancelledException expected) {
		}
		try {
			FileUtility.addKMFileToTar(new File(root, "temp"), new File(root, "dest"), tarGz,
					new File[] { new File(pkg, "top.txt") }, cancelled);
			fail("addKMFileToTar not cancelled");
		} catch (GenerationCancelledException expected) {
		}
		// list() returns null for a missing folder, so this requires the target to exist yet stay
		// empty: no entry may be written before cancellation is noticed.
		assertEquals(0, target.list().length);
	}
}
