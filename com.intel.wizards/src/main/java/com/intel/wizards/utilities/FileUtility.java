package com.intel.wizards.utilities;

import com.intel.wizards.generator.GenerationCancelledException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;
import org.apache.tools.tar.TarOutputStream;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class FileUtility {
	/**
	 * Only static helpers, so no instances are created.
	 */
	private FileUtility() {
	}

	
	
	public static void recursiveCopyToDir(File source, File destination ) throws IOException
	{
		// Progress is discarded, and directories are copied recursively.
		recursiveCopyToDir(source,destination,new NullProgressMonitor(),true);
	}
	/**
	 * Copy a file, or the entire contents of a directory, into a destination directory.
	 * 
	 * @param source
	 *            The source file to copy.
	 * @param destDir
	 *            The destination directory.
	 * @throws IOException Thrown by file copy operation.
	 */
	public static void recursiveCopyToDir(File source, File destDir,
			IProgressMonitor monitor, boolean folder) throws IOException {

		// This method recursively copies the contents of one directory to another
		destDir.mkdirs();
		
		// The source ends up at destDir/<source name>. Existing files there are overwritten, and
		// each copied file reports 100 units of work.
		File newDir = new File(destDir,source.getName());
		

		if (folder && source.isDirectory()) {
			newDir.mkdirs();
			// listFiles gives no fixed order, so files are copied in whatever order it returns.
			File[] files = source.listFiles();
			
            for (int i=0; i<files.length; i++) {
            	recursiveCopyToDir(files[i], newDir, monitor, true);
 	        }
		} else {
		
			// With folder false the source is always opened as a file, so it must not be a
			// directory.
			FileInputStream ifstream = new FileInputStream(source);
			BufferedInputStream bis = new BufferedInputStream(ifstream);
			FileOutputStream ofstream = new FileOutputStream(newDir);
			BufferedOutputStream bos = new BufferedOutputStream(ofstream);
	
			int data = 0;
			while ((data = bis.read()) > -1) {
				bos.write(data);
			}
			monitor.subTask("Copying " + source.getName());
			monitor.worked(100);
	
			bis.close();
			ifstream.close();
			bos.flush();
			ofstream.close();
			bos.close();
		}
	}

	/**
	 * Recursively delete a directory and all files within it.
	 * 
	 * @param dir
	 *            The directory to delete.
	 * @return Return true if suceessful, false if not.
	 */
	public static boolean recursiveDelete(File dir) {

		// A path that does not exist counts as deleted.
		if (dir.exists()) {

			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				for (int i = 0; i < files.length; i++) {
					// Stops at the first failure, leaving the remaining siblings and the directory
					// itself in place.
					if ((recursiveDelete(files[i])) == false) {
						return false;
					}
				}
			}

			return dir.delete();
		} else {
			return true;
		}
	}

	/**
	 * Add the platform dependent trailing slash if the path is missing one.
	 * 
	 * @param abspath
	 * @return Correct path with the trailing slash.
	 */
	public static String addFinalSeparator(String abspath) {
		String correctPath = abspath;

		// "/tmp" becomes "/tmp/", and "/tmp/" is returned unchanged.
		if (!correctPath.endsWith(File.separator)) {
			correctPath += File.separator;
		}
		return correctPath;
	}

	/**
	 * Resolve an archive entry name against a destination directory, making sure
	 * the resulting file lies within that directory.
	 */
	private static File entryFile(File destDir, String name) throws IOException {
		// Resolves an archive entry name under destDir and refuses any name whose canonical path
		// lands outside it. For example, destDir /w/out with entry "../a" resolves to /w/a and
		// throws. Nothing is written for that entry, but entries handled before it stay on disk.
		File outputFile = new File(destDir, name);
		// Both sides are canonicalised, so ".", ".." and symbolic links are resolved the same way
		// before the paths are compared.
		String base = new File(destDir, ".").getCanonicalPath();
		String target = outputFile.getCanonicalPath();
		// The prefix includes the trailing separator, so a sibling such as /w/out2 is not taken to
		// be inside /w/out. A name that resolves to destDir itself is accepted.
		if (!target.equals(base) && !target.startsWith(addFinalSeparator(base))) {
			throw new IOException("Archive entry is outside of the target directory: " + name);
		}
		return outputFile;
	}

	/**
	 * Unzip a ZIP file to a destination directory.
	 * 
	 * @param zipFile
	 *            The absolute path to the file to Unzip.
	 * @param destDir
	 *            The absolute path of the destination directory.
	 * @throws IOException
	 */
	public static void unZipFile(File zipFile, File destDir) throws IOException, GenerationCancelledException {
		unZipFile(zipFile, destDir, new NullProgressMonitor());
	}
	
	/**
	 * Unzip a ZIP file to a destination directory.
	 * 
	 * @param zipFile
	 *            The absolute path to the file to Unzip.
	 * @param destDir
	 *            The absolute path of the destination directory.
	 * @throws IOException
	 */
	public static void unZipFile(File zipFile, File destDir, IProgressMonitor monitor) throws IOException, GenerationCancelledException {
		// Every entry passes through entryFile before anything is written for it. Cancellation is
		// checked between entries, and files already extracted stay.
		ZipFile zf = null;
		File file = null;
		File outputFile = null;
		zf = new ZipFile(zipFile);

		Enumeration<?> entries = zf.entries();
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		while (entries.hasMoreElements()) {
			if (monitor.isCanceled()) {
				zf.close();
				throw new GenerationCancelledException();
			}
			ZipEntry entry = (ZipEntry) entries.nextElement();
			// File turns "/" in the entry name into the platform separator.
			file = new File(entry.getName());
			outputFile = entryFile(destDir, file.getPath());
			// Extracted entries and newly created parents are scheduled for deletion when the JVM
			// exits. A directory is removed only if it is empty by then.
			outputFile.deleteOnExit();
			if (entry.isDirectory()) {
				if (!outputFile.exists())
					outputFile.mkdirs();
			} else {
				// Make sure output directory exists.
				if (!outputFile.getParentFile().exists()) {
					outputFile.getParentFile().mkdirs();
					outputFile.getParentFile().deleteOnExit();
				}
				monitor.subTask("Unzipping " + outputFile.getName());
				monitor.worked(50);
				outputFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(outputFile);

				BufferedInputStream bis = new BufferedInputStream(zf
						.getInputStream(entry));
				int data = -1;
				while ((data = bis.read()) != -1) {
					fos.write(data);
				}

				fos.close();
				bis.close();
			}
		}
		zf.close();
	}

	/**
	 * This will decompress the zip file any directories designated will create a directory,
	 * then check if there are files that match a file in the array of file names, if so it will
	 * unzip that file, if not the file won't be written to the working directory.
	 * If no names are given, every file is unzipped.
	 * 
	 * @param zipFile
	 * @param destDir
	 * @param monitor
	 * @param names
	 * @throws IOException
	 * @throws GenerationCancelledException
	 */
	public static void unZipFile(File zipFile, File destDir, IProgressMonitor monitor, ArrayList<String> names) throws IOException, GenerationCancelledException {
		// Same as the three-argument form, except a file is written only when its last name
		// component is in names. Same-named files in different folders are therefore all written.
		// Directories are always created, and null names means every file.
		ZipFile zf = null;
		File file = null;
		File outputFile = null;
		zf = new ZipFile(zipFile);

		Enumeration<?> entries = zf.entries();
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		while (entries.hasMoreElements()) {
			if (monitor.isCanceled()) {
				zf.close();
				throw new GenerationCancelledException();
			}
			ZipEntry entry = (ZipEntry) entries.nextElement();
			file = new File(entry.getName());
			outputFile = entryFile(destDir, file.getPath());
			outputFile.deleteOnExit();
			if (entry.isDirectory()) {
				if (!outputFile.exists())
					outputFile.mkdirs();
			} else {
				// Make sure output directory exists.
				if (!outputFile.getParentFile().exists()) {
					outputFile.getParentFile().mkdirs();
					outputFile.getParentFile().deleteOnExit();
				}
				
				// only unzip if the file is present in the array of strings
				if (names==null || names.contains(outputFile.getName())) {
					monitor.subTask("Unzipping " + outputFile.getName());
					monitor.worked(50);
					outputFile.createNewFile();
					FileOutputStream fos = new FileOutputStream(outputFile);
	
					BufferedInputStream bis = new BufferedInputStream(zf.getInputStream(entry));
					int data = -1;
					while ((data = bis.read()) != -1) {
						fos.write(data);
					}
					fos.close();
					bis.close();
				}
			}
		}
		zf.close();
	}
	
	/**
	 * This will take a Directory and .zip it all up
	 * 
	 * @param dir
	 * @param destDir
	 * @throws IOException
	 */
		public static void zipFile(File dir, String destDir) throws IOException {
			// Example: dir /p/pkg with destDir "/out" writes /out/pkg.zip.
			FileOutputStream fos = new FileOutputStream(addFinalSeparator(destDir)+dir.getName()+".zip");
			ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(
					fos));
			zipDir(dir.toString(), zos);
			zos.close();
		}
	
		/**
		 * Entry names are the full paths built from dir2zip, not paths relative to it. Empty
		 * directories produce no entry. dir2zip must be an existing directory, since list()
		 * returns null otherwise.
		 */
		public static void zipDir(String dir2zip, ZipOutputStream zos)
		throws IOException, FileNotFoundException {
			// create a new File object based on the directory we have to zip
			// File
			File zipDir = new File(dir2zip);
			// get a listing of the directory content
			String[] dirList = zipDir.list();
			byte[] readBuffer = new byte[2048];
			int bytesIn = 0;
			// loop through dirList, and zip the files
			for (int i = 0; i < dirList.length; i++) {
				File f = new File(zipDir, dirList[i]);
				if (!f.isDirectory()) {
					FileInputStream fis = new FileInputStream(f);
					ZipEntry anEntry = new ZipEntry(f.getPath());
					zos.putNextEntry(anEntry);
					while ((bytesIn = fis.read(readBuffer)) != -1) {
						zos.write(readBuffer, 0, bytesIn);
					}
					fis.close();
				} else {// if the File object is a directory, call this
					// function again to add its content recursively
					// The idea here is to abandon the current zip entry
					// (meaning the current file), and jump to a subdirectory
					// and add it to the zip file then come back,
					// and resume from where the loop last left off
					String filePath = f.getPath();
					zipDir(filePath, zos);
				}
			}
		}
		
		/**
		 * Replaces file in a zip archive with the same name as the replacement and writes it to the targetDir
		 * @param targetDir
		 * @param zipFile
		 * @param replacement
		 * @param monitor
		 * @throws IOException
		 * @throws GenerationCancelledException
		 */
		public static void replaceFileInZip(File targetDir, File zipFile, File replacement, IProgressMonitor monitor) throws IOException, GenerationCancelledException {
			// Writes a copy of zipFile to targetDir/<zip name>. Any entry whose final name equals
			// the replacement's name, ignoring case, gets the replacement's content under its
			// original path, and this applies in every directory. Other entries are copied with
			// only their name set.
			ZipFile zf = null;
			targetDir.mkdirs();
			// targetDir has already been created at this point even though nothing is written.
			if (!zipFile.exists() || !replacement.exists()) {
				// can't replace something in a non existent zip or with a non
				// existent replacement file
				return;
			}
			zf = new ZipFile(zipFile);
			Enumeration<?> entries = zf.entries();
			FileOutputStream fileStream = new FileOutputStream(targetDir + File.separator + zipFile.getName());
			ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fileStream));
			while (entries.hasMoreElements()) {
				if (monitor.isCanceled()) {
					// The partial archive is closed and left in targetDir.
					zos.close();
					zf.close();
					throw new GenerationCancelledException();
				}
				ZipEntry entry = (ZipEntry) entries.nextElement();
				File file = new File(entry.getName());
				monitor.subTask("Retrieving " + file.getName());
				monitor.worked(1);
				if (file.getName().equalsIgnoreCase(replacement.getName())) {
					byte[] readBuffer = new byte[2048];
					int bytesIn = 0;
					// copy the replacement to the new zip
					FileInputStream fis = new FileInputStream(replacement);
					ZipEntry zipEntry = new ZipEntry(file.getPath());
					zos.putNextEntry(zipEntry);
					while ((bytesIn = fis.read(readBuffer)) != -1) {
						zos.write(readBuffer, 0, bytesIn);
					}
					fis.close();
				} else {
					// copy the existing file from the old zip to the new zip
					BufferedInputStream bis = new BufferedInputStream(zf.getInputStream(entry));
					zos.putNextEntry(new ZipEntry(entry.getName()));
					int counter = -1;
					while ((counter = bis.read()) != -1) {
						zos.write(counter);
					}
					zos.closeEntry();
					bis.close();
				}
			}
			zos.close();
			zf.close();
		}
		
		
		
		/**
		 * Tars up a directory and then gzips the resulting tar.
		 * 
		 * @param dir
		 * @param destDir
		 * @throws IOException
		 */
		public static void tarFile(File dir, String destDir) throws IOException {
			// Example: dir /p/pkg with destDir "/out" gives /out/pkg.tar, then /out/pkg.tar.gz.
			// The .tar is not removed.
			FileOutputStream fos = new FileOutputStream(addFinalSeparator(destDir) + dir.getName() + ".tar");
			TarOutputStream tos = new TarOutputStream(new BufferedOutputStream(fos));
			tarDir(dir.toString(), tos);
			tos.close();
			fos.close();
			createGZip(addFinalSeparator(destDir) + dir.getName() + ".tar");
		}
		

	/**
	 * Output is the input name plus ".gz", as "a.tar" gives "a.tar.gz". The input file is kept.
	 */
	public static void createGZip(String tarName) throws IOException,
			FileNotFoundException {
		byte [] buf = new byte[2048];
		// Create the GZIP output stream
		File file = new File(tarName);
		String outFilename = file+".gz";
		FileOutputStream outStream = new FileOutputStream(outFilename);
		GZIPOutputStream gzipOutStream = new GZIPOutputStream(outStream);
		
		// Open the input file
		FileInputStream inStream = new FileInputStream(file);		
		BufferedInputStream bIS = new BufferedInputStream(inStream);
		
		// Transfer bytes from the input file to the GZIP output stream
		int len;
		while((len = bIS.read(buf)) >= 0) {
			gzipOutStream.write(buf, 0, len);
		}
		bIS.close();

		// Complete the GZIP file
		gzipOutStream.close();
	}
	
		public static void tarDir(String dir2zip, TarOutputStream tos)
				throws IOException, FileNotFoundException {
			// create a new File object based on the directory we have to zip
			// File
			File tarDir = new File(dir2zip);
			// get a listing of the directory content
			String[] dirList = tarDir.list();
			byte[] readBuffer = new byte[2048];
			int bytesIn = 0;
			// loop through dirList, and zip the files
			for (int i = 0; i < dirList.length; i++) {
				File f = new File(tarDir, dirList[i]);
				if (!f.isDirectory()) {
					FileInputStream fis = new FileInputStream(f);
					// TarEntry(File) takes its name from the file path. The size is set explicitly
					// because putNextEntry writes the header, including the byte count, before any
					// data.
					TarEntry anEntry = new TarEntry(f);
					anEntry.setModTime(f.lastModified());
					anEntry.setSize(f.length());
					tos.putNextEntry(anEntry);
					while ((bytesIn = fis.read(readBuffer)) != -1) {
						tos.write(readBuffer, 0, bytesIn);
					}
					fis.close();
					tos.closeEntry();
				} else {// if the File object is a directory, call this
					// function again to add its content recursively
					// The idea here is to abandon the current zip entry
					// (meaning the current file), and jump to a subdirectory
					// and add it to the zip file then come back,
					// and resume from where the loop last left off
					tos.putNextEntry(new TarEntry(f));
					tos.closeEntry();
					String filePath = f.getPath();
					tarDir(filePath, tos);
				}
			}
		}

		/**Will take the inputed file (if it is a Tar, TGZ or a TAR.GZ,
		 * and Untar it into the outputted directory
		 * @param InputTarBall
		 * @param OutputDir
		 * @throws IOException
		 */
		@SuppressWarnings("unchecked")
		public static void untarFile(File InputTarBall, File OutputDir) throws IOException {

			// The stream type is chosen by name suffix only, ignoring case, and any other name is
			// read as plain tar. Existing files are overwritten.
			TarEntry entry = null;
			TarInputStream tis;
			if ((InputTarBall.getName().toLowerCase().endsWith(".tar.gz")) || (InputTarBall.getName().toLowerCase().endsWith(".tgz"))) {
				tis = new TarInputStream(new GZIPInputStream(new FileInputStream(InputTarBall)));
			} else {
				tis = new TarInputStream(new FileInputStream(InputTarBall));
			}
			while ((entry = tis.getNextEntry()) != null) {
				File outputFile = entryFile(OutputDir, entry.getName());
				if (entry.isDirectory()) {
					// Missing parent folders are created for directory and file entries alike.
					outputFile.mkdirs();
					continue;
				} else {
					outputFile.getParentFile().mkdirs();
					FileOutputStream fos = new FileOutputStream(outputFile);
					tis.copyEntryContents(fos);
					fos.close();
				}
			}
			tis.close();
		}
		
		/**Will take the inputed file (if it is a Tar, TGZ or a TAR.GZ,
		 * and Untar it into the outputted directory
		 * @param InputTarBall
		 * @param OutputDir
		 * @throws IOException
		 * @throws GenerationCancelledException 
		 */
		@SuppressWarnings("unchecked")
		public static void untarFile(File InputTarBall, File OutputDir, IProgressMonitor monitor) throws IOException, GenerationCancelledException {

			TarEntry entry = null;
			TarInputStream tis;
			if ((InputTarBall.getName().toLowerCase().endsWith(".tar.gz")) || (InputTarBall.getName().toLowerCase().endsWith(".tgz"))) {
				tis = new TarInputStream(new GZIPInputStream(new FileInputStream(InputTarBall)));
			} else {
				tis = new TarInputStream(new FileInputStream(InputTarBall));
			}
			while ((entry = tis.getNextEntry()) != null) {
				// Cancellation is checked after each header is read. Files already extracted stay.
				if (monitor.isCanceled()) {
					tis.close();
					throw new GenerationCancelledException();
				}
				File outputFile = entryFile(OutputDir, entry.getName());
				if (entry.isDirectory()) {
					outputFile.mkdirs();
					continue;
				} else {
					File file = new File(entry.getName());
					monitor.subTask("Unzipping " + file.getName());
					monitor.worked(50);
					outputFile.getParentFile().mkdirs();
					FileOutputStream fos = new FileOutputStream(outputFile);
					tis.copyEntryContents(fos);
					fos.close();
				}
			}
			tis.close();
		}
		
		/**Will take the inputed file (if it is a Tar, TGZ or a TAR.GZ,
		 * and Untar it into the outputted directory, keeping only the named files
		 * (all files if no names are given)
		 * @param InputTarBall
		 * @param OutputDir
		 * @throws IOException
		 */
		@SuppressWarnings("unchecked")
		public static void untarFile(File InputTarBall, File OutputDir, IProgressMonitor monitor, ArrayList<String> names) throws IOException, GenerationCancelledException {

			TarEntry entry = null;
			TarInputStream tis;
			if ((InputTarBall.getName().toLowerCase().endsWith(".tar.gz")) || (InputTarBall.getName().toLowerCase().endsWith(".tgz"))) {
				tis = new TarInputStream(new GZIPInputStream(new FileInputStream(InputTarBall)));
			} else {
				tis = new TarInputStream(new FileInputStream(InputTarBall));
			}
			while ((entry = tis.getNextEntry()) != null) {
				if (monitor.isCanceled()) {
					tis.close();
					throw new GenerationCancelledException();
				}
				File outputFile = entryFile(OutputDir, entry.getName());
				if (entry.isDirectory()) {
					outputFile.mkdirs();
					continue;
				} else {
					File file = new File(entry.getName());
					// Only the last name component is compared. Data of entries not written out is
					// skipped by getNextEntry. Directory entries are always created, and null
					// names means every file.
					if(names==null || names.contains(file.getName())){
						monitor.subTask("Unzipping " + file.getName());
						monitor.worked(50);
						outputFile.getParentFile().mkdirs();
						FileOutputStream fos = new FileOutputStream(outputFile);
						tis.copyEntryContents(fos);
						fos.close();
					}
				}
			}
			tis.close();
		}
		
		/**
		 * Will copy the tarball contents to the destination directory, and add the driver file
		 * next to the Linux/driver entry
		 * 
		 * @param DestinationSrcPkg File
		 * @param tarball File
		 * @param driverFile File
		 * @param monitor IProgressMonitor
		 * @throws IOException 
		 */
		@SuppressWarnings({ "deprecation", "unchecked" })
		public static void addFileToTar(File DestinationSrcPkg, File tarball, File driverFile, IProgressMonitor monitor) throws IOException {
			FileOutputStream tarFileOutput = null;
			FileInputStream entryTarFIS = null;
			TarInputStream tarInputStream = null;
			TarOutputStream tarOutputStream = null;
			
			DestinationSrcPkg.mkdirs();			//create the directory if it doesn't exist
			String finalTarballName = null;
			if(driverFile.exists()) {
				String prunePath = null;
				if ((tarball.getName()).toLowerCase().endsWith(".tar.gz")||(tarball.getName()).toLowerCase().endsWith(".tgz")) {
					tarInputStream = new TarInputStream(new GZIPInputStream(new FileInputStream(tarball)));
					int i = tarball.getName().toLowerCase().indexOf(".tar.gz");
					if(i<0) {
						i = tarball.getName().toLowerCase().indexOf(".tgz");
					}
					finalTarballName = tarball.getName().substring(0, i);
				} else {
					tarInputStream = new TarInputStream(new FileInputStream(tarball));
					int i = tarball.getName().toLowerCase().indexOf(".tar");
					finalTarballName = tarball.getName().substring(0, i);
				}
				tarFileOutput = new FileOutputStream(DestinationSrcPkg+File.separator+finalTarballName+".tar");				
				tarOutputStream = new TarOutputStream(new BufferedOutputStream(tarFileOutput));
				
				
				
				TarEntry entryTar;		
				while((entryTar = tarInputStream.getNextEntry()) !=null) {
					File file = new File(entryTar.getName());
					monitor.subTask("Retrieving " + file.getName());
					monitor.worked(1);
					// prunePath keeps the last entry whose path ends in Linux/driver. The driver
					// file is appended once, after every copied entry, under that directory.
					if(file.getPath().endsWith("Linux" + File.separator + "driver")){
						prunePath = file.getPath();
					}
					
					// Only the name, modification time and size are carried over. The size must
					// match the bytes copied below.
					TarEntry entryTarEntry = new TarEntry(entryTar.getName());
					entryTarEntry.setModTime(entryTar.getModTime());
					entryTarEntry.setSize(entryTar.getSize());
					
					
					tarOutputStream.putNextEntry(entryTarEntry);	
					
					int counter = -1;			
					while((counter = tarInputStream.read()) != -1) {
						
						tarOutputStream.write(counter);			
						
					}
					tarOutputStream.closeEntry();	//Close the entry in the tarOutputStream
				}
				tarInputStream.close();
				entryTarFIS = new FileInputStream(driverFile);
				TarEntry runScriptTarEntry = new TarEntry(prunePath + File.separator + driverFile.getName());
				runScriptTarEntry.setModTime(driverFile.lastModified());
				runScriptTarEntry.setSize(driverFile.length());
				tarOutputStream.putNextEntry(runScriptTarEntry);	//putNextEntry to add in new file

				
				int counter = -1;
				while((counter = entryTarFIS.read()) != -1) {
					tarOutputStream.write(counter);			
				}
				tarOutputStream.closeEntry();	//done with writing in the driver file
				entryTarFIS.close();	//Close the file input stream
				tarOutputStream.close();	//Close the outputstream
				
			}
			

			// The .tar is read back, gzipped to a .tgz beside it and then deleted, so only
			// finalTarballName.tgz remains.
			File file = new File(DestinationSrcPkg+File.separator+finalTarballName+".tar");
		
			// Define the GZIP output file
			byte [] buf = new byte[2048];

			
			
			// Create the GZIP output stream
			
			String outFilename = DestinationSrcPkg+File.separator+finalTarballName+".tgz";
			FileOutputStream outStream = new FileOutputStream(new File(outFilename));
			GZIPOutputStream gzipOutStream = new GZIPOutputStream(outStream);
			
			// Open the input file
			FileInputStream inStream = new FileInputStream(file);		
			BufferedInputStream bIS = new BufferedInputStream(inStream);
			
			// Transfer bytes from the input file to the GZIP output stream
			int len;
			while((len = bIS.read(buf)) >= 0) {
				gzipOutStream.write(buf, 0, len);
			}
			bIS.close();

			// Complete the GZIP file
			gzipOutStream.close();

			// Delete the leftover Tar
			file.delete();
		}//end of addFileToTar

		
		public static void addKMFileToTar(File tempDirectory, File DestinationSrcPkg, File tarball, File[] userFiles, IProgressMonitor monitor) throws IOException, GenerationCancelledException {
			FileOutputStream tarFileOutput = null;
			FileInputStream entryTarFIS = null;
			TarInputStream tarInputStream = null;
			TarOutputStream tarOutputStream = null;
			DestinationSrcPkg.mkdirs();			//create the directory if it doesn't exist
			String finalTarballName = null;
			File driverFile = null;
			File insertedKMFile = null;	//The new emgd_drm.tgz file to be added to the src.tar.gz
			HashMap<String,File> replaceMap = new HashMap<String,File>();
			boolean bypassEntry = false;
			monitor.subTask("Extracting EMGD sources ");
			monitor.worked(1);
			if(userFiles.length > 0) {
				String prunePath = null;
				if ((tarball.getName()).toLowerCase().endsWith(".tar.gz")||(tarball.getName()).toLowerCase().endsWith(".tgz")) {
					tarInputStream = new TarInputStream(new GZIPInputStream(new FileInputStream(tarball)));
					int i = tarball.getName().toLowerCase().indexOf(".tar.gz");
					if(i<0) {
						i = tarball.getName().toLowerCase().indexOf(".tgz");
					}
					// "src.tar.gz" and "src.tgz" both give "src". The result is written as
					// DestinationSrcPkg/src.tar, gzipped to src.tgz, and the .tar is then deleted.
					finalTarballName = tarball.getName().substring(0, i);
				} else {
					tarInputStream = new TarInputStream(new FileInputStream(tarball));
					int i = tarball.getName().toLowerCase().indexOf(".tar");
					// Cuts at the first ".tar", so "src.tar" gives "src".
					finalTarballName = tarball.getName().substring(0, i);
				}
				tarFileOutput = new FileOutputStream(DestinationSrcPkg+File.separator+finalTarballName+".tar");				
				tarOutputStream = new TarOutputStream(new BufferedOutputStream(tarFileOutput));
			
				TarEntry entryTar;		
				while((entryTar = tarInputStream.getNextEntry()) !=null) {
					if (monitor.isCanceled()) { 
						tarOutputStream.close();
						tarInputStream.close();
						tarFileOutput.close();
						throw new GenerationCancelledException();
					}
					// File turns "/" in the entry name into the platform separator, so the suffix
					// tests built with File.separator match on Windows and Unix-like systems
					// alike.
					File file = new File(entryTar.getName());
					monitor.subTask("Retrieving " + file.getName());
					monitor.worked(1);
					if (file.getPath().endsWith("Linux" + File.separator + "F11" + File.separator + "driver")
							|| file.getPath().endsWith("Linux" + File.separator + "Moblin2.2" + File.separator + "driver") 
							|| file.getPath().endsWith("Linux" + File.separator + "MeeGo1.0" + File.separator + "driver")) {
						// Takes the first user file ending in ".x". If none is found, nothing is added
						// to the driver directory.
						for (int k=0; k < userFiles.length; k++) {
							if (userFiles[k].getName().endsWith(".x")) {
								driverFile = userFiles[k];
								break;
							}
						}
						String filePath = file.getPath();
						// The driver directory is keyed as its path plus a "\debug.x" suffix. The
						// emgd_drm.tgz branch keys the same directory without the suffix, so the
						// .x file and the repacked archive for one release get separate map
						// entries. The suffix is stripped again at the append step.
						if (driverFile != null)
							replaceMap.put(filePath + "\\debug.x", driverFile);
					} else if (file.getPath().endsWith("emgd_drm.tgz")) {
						// Any emgd_drm.tgz not under F11 or Moblin2.2 is treated as MeeGo1.0.
						String DistroRelease = null;
						if (file.getPath().endsWith("F11" + File.separator + "driver" + File.separator + "emgd_drm.tgz")) {
							DistroRelease = "F11";
						} else if (file.getPath().endsWith("Moblin2.2" + File.separator + "driver" + File.separator + "emgd_drm.tgz")) {
							DistroRelease = "Moblin2.2";
						} else {
							DistroRelease = "MeeGo1.0";
						}
						monitor.subTask("Inserting user config file");
						monitor.worked(1);
						insertedKMFile = insertKMFile(tempDirectory, userFiles, DestinationSrcPkg, file, DistroRelease);		//send the current file that needs replacing
						
						String filePath = file.getPath().replace(File.separator+"emgd_drm.tgz","");
						// Without a user_config or image_data file there is no replacement, and the
						// original emgd_drm.tgz is copied as it is.
						if (insertedKMFile != null) {
							replaceMap.put(filePath, insertedKMFile);
							// skip the original emgd_drm.tgz; the replacement is appended below
							bypassEntry = true;
						}
					}
					if (!bypassEntry) {
						// Only the name, modification time and size are carried into the new
						// header. The size must equal the bytes copied below, and it does because
						// the data is copied unchanged.
						TarEntry entryTarEntry = new TarEntry(entryTar.getName());
						entryTarEntry.setModTime(entryTar.getModTime());
						entryTarEntry.setSize(entryTar.getSize());
						tarOutputStream.putNextEntry(entryTarEntry);	
						
						int counter = -1;			
						while((counter = tarInputStream.read()) != -1) {
							tarOutputStream.write(counter);			
						}
						tarOutputStream.closeEntry();	//Close the entry in the tarOutputStream
					}
					bypassEntry = false;
				}//end of while entryTar = 
				tarInputStream.close();
				
				
				//replace all of the replaceMaps elements here
				for (Map.Entry<String, File> replaceEntry : replaceMap.entrySet()) {
					// HashMap order is not defined, so the appended entries may come in a
					// different order between runs. Each key yields exactly one appended entry.
					File currDriverFile = replaceEntry.getValue();
					entryTarFIS = new FileInputStream(currDriverFile);
					
					// Example with "/" as separator: key "Linux/F11/driver\debug.x" and user file
					// a.x give "Linux/F11/driver/a.x". Any remaining backslashes become "/" for
					// the tar entry name.
					String pathName = replaceEntry.getKey().replace("\\debug.x","");
					pathName += File.separator +currDriverFile.getName();
					pathName = pathName.replace("\\","/");
					TarEntry insertedKMFileEntry = new TarEntry(pathName);
					insertedKMFileEntry.setModTime(currDriverFile.lastModified());
					insertedKMFileEntry.setSize(currDriverFile.length());
					tarOutputStream.putNextEntry(insertedKMFileEntry);
					
					int counter = -1;
					while((counter = entryTarFIS.read()) != -1) {
						tarOutputStream.write(counter);			
					}
					
					tarOutputStream.closeEntry();	//close last entry that was put in the tarOutputStream
					entryTarFIS.close();
					
				}
				
				if (entryTarFIS != null)
					entryTarFIS.close();	//Close the file input stream
				tarOutputStream.close();	//Close the outputstream
				
				
			}
			
			monitor.subTask("Creating package");
			monitor.worked(1);
			
			File file = new File(DestinationSrcPkg+File.separator+finalTarballName+".tar");
				
				// Define the GZIP output file
				byte [] buf = new byte[2048];
	
				
				// Create the GZIP output stream
				
				String outFilename = DestinationSrcPkg+File.separator+finalTarballName+".tgz";
				FileOutputStream outStream = new FileOutputStream(new File(outFilename));
				GZIPOutputStream gzipOutStream = new GZIPOutputStream(outStream);
				
				// Open the input file
				FileInputStream inStream = new FileInputStream(file);		
				BufferedInputStream bIS = new BufferedInputStream(inStream);
				
				// Transfer bytes from the input file to the GZIP output stream
				int len;
				while((len = bIS.read(buf)) >= 0) {
					gzipOutStream.write(buf, 0, len);
				}
				bIS.close();
	
				// Complete the GZIP file
				gzipOutStream.close();
	
				// Delete the leftover Tar
				file.delete();
			
			
			inStream.close();
			outStream.close();
			
			
			//delete the temporary user files
			for (int i = 0; i < userFiles.length; i++) {
				// Only the first user file ending in user_config.c and the first ending in
				// image_data.h are deleted. Other user files are left in place.
				if(userFiles[i].getName().endsWith("user_config.c")) {
					recursiveDelete(userFiles[i]);
					break;
				}
			}
			for (int i = 0; i < userFiles.length; i++) {
				if(userFiles[i].getName().endsWith("image_data.h")) {
					recursiveDelete(userFiles[i]);
					break;
				}
			}
				
		}//end of addKMFileToTar
		
		
		
		/**
		 * Used to insert the user_config.c file in the places it belongs within Driver/Linux/driver/emgd_drm.tgz
		 * @param tempDirectory - The temp. WorkingDir/ directory pass emgd_drm.tgz to (the inputted driver package in the Driver)
			* emgd_drm.tgz extracts into temp/emgd/drm, place the user_config.c there in emgd/drm
			* Tar back to temp/emgd_drm.tgz and then move temp/emgd_drm.tgz to DistroRelease/emgd_drm.tgz
		 * @param userFiles - needed for locating the user_config.c in here
		 * @param destDir - 
		 * @param driverArchive
		 * @param DistroRelease 
		 * @return
		 * @throws IOException 
		 */
		private static File insertKMFile (File tempDirectory, File[] userFiles, File destDir, File driverArchive, String DistroRelease) throws IOException {
			// driverArchive is an entry path inside the outer tarball, so the archive is read from
			// tempDirectory/<that path> and must already be extracted there. The modified tree is
			// repacked to tempDirectory/DistroRelease/emgd_drm.tgz. Returns null when no user file
			// name starts with user_config or image_data.
			File returnFile = null;
			File file = null;

			// This method will extract the contents of the driverArchive into temp/DistroRelease
			// This will be only used for the user_config.c and/or image_data.h files

			file = new File (tempDirectory.getAbsolutePath() + File.separator + driverArchive);
			File tempDir = new File(tempDirectory.getAbsolutePath() + File.separator + "temp" + File.separator + DistroRelease);
			//extract this directly into here
			
			
			if (!tempDir.exists()) {
				tempDir.mkdirs();
			}
			
			File extractedPathUserFile = new File (tempDir.getAbsolutePath() + File.separator + File.separator + "emgd" + File.separator + "drm");
			// Extraction is skipped when emgd/drm already exists, so a later call for the same
			// DistroRelease reuses that tree, including files inserted by earlier calls.
			if (!extractedPathUserFile.exists()) {
				untarFile(file, tempDir);
			}

			// first insert the user_config file if one is among the user files
			for (int i = 0; i < userFiles.length; i++) {
				// Only the first user file starting with user_config is used. It lands in emgd/drm
				// under its own name, so a file of the same name there is replaced.
				if (!userFiles[i].getName().startsWith("user_config")) {
					continue;
				} else {	//If it is the user_config.c file
					
					File userFile = userFiles[i];
					File removeUserFile = new File (extractedPathUserFile.getAbsolutePath() + File.separator + "user_config.c");
					removeUserFile.delete();
					recursiveCopyToDir(userFile, extractedPathUserFile);
						//okay, the user_config.c is in place of the original one
					
					file = new File(tempDirectory.getAbsolutePath() + File.separator + DistroRelease);
					file.mkdir();
					
					tarFileFromTempDir(tempDir, file.toString(), "emgd_drm");
					returnFile = new File(tempDirectory.getAbsolutePath() + File.separator + DistroRelease + File.separator + "emgd_drm.tgz");
					break;
					
				}
			}
			
			//the user_config.c has been inserted into DistroRelease/emgd_drm.tgz if it exists in the userFiles[i]

			//now lets do an insert for image_data.h
			for (int i = 0; i < userFiles.length; i++) {
				// The tree is repacked again after this insert, so when both user files are given
				// the returned archive holds both.
				if (!userFiles[i].getName().startsWith("image_data")) {
					continue;
				} else {	//If it is the image_data.h file
					
					File imageFile = userFiles[i];
					File removeImageFile = new File (extractedPathUserFile.getAbsolutePath() + File.separator + "image_data.h");
					removeImageFile.delete();
					recursiveCopyToDir(imageFile, extractedPathUserFile);
					file = new File(tempDirectory.getAbsolutePath() + File.separator + DistroRelease);
					file.mkdir();
					
					tarFileFromTempDir(tempDir, file.toString(), "emgd_drm");
					returnFile = new File(tempDirectory.getAbsolutePath() + File.separator + DistroRelease + File.separator + "emgd_drm.tgz");
					break;
					
				}
			}
			
			return returnFile;
		}
		
		
		/**
		 * Same walk as the two-argument tarDir, but entry names are relative to base. base must be
		 * a textual prefix of every path under dir2zip.
		 */
		@SuppressWarnings("unchecked")
		public static void tarDir(String base, String dir2zip, TarOutputStream tos)
				throws IOException {
			// create a new File object based on the directory we have to zip
			// File
			File tarDir = new File(dir2zip);
			// get a listing of the directory content
			String[] dirList = tarDir.list();
			byte[] readBuffer = new byte[2048];
			int bytesIn = 0;
			// loop through dirList, and zip the files
			for (int i = 0; i < dirList.length; i++) {
				File f = new File(tarDir, dirList[i]);
				if (!f.isDirectory()) {
					FileInputStream fis = new FileInputStream(f);
					// The separator after base remains. Example: base C:\t\F11 and file
					// C:\t\F11\emgd\drm\a.c give "/emgd/drm/a.c".
					String pathName = f.getPath().substring(base.length());
					pathName = pathName.replace("\\", "/");
					
					TarEntry anEntry = new TarEntry(pathName);
					anEntry.setModTime(f.lastModified());
					anEntry.setSize(f.length());
					
					
					tos.putNextEntry(anEntry);
					while ((bytesIn = fis.read(readBuffer)) != -1) {
						tos.write(readBuffer, 0, bytesIn);
					}
					fis.close();
					tos.closeEntry();
				} else {// if the File object is a directory, call this
					// function again to add its content recursively
					// The idea here is to abandon the current zip entry
					// (meaning the current file), and jump to a subdirectory
					// and add it to the zip file then come back,
					// and resume from where the loop last left off
					tos.putNextEntry(new TarEntry(f.getPath().substring(base.length()).replace("\\", "/") + "/"));
					tos.closeEntry();
					String filePath = f.getPath();
					tarDir(base, filePath, tos);
				}
			}
		}
		
		/**
		 * Tars the contents of a temporary directory, with entry paths relative to it,
		 * into destDir/DistroRelease.tgz
		 * @param tempDirectory
		 * @param destDir
		 * @param DistroRelease
		 * @throws IOException
		 */
		@SuppressWarnings("unused")
		public static void tarFileFromTempDir(File tempDirectory, String destDir, String DistroRelease) throws IOException {
			// Writes destDir/DistroRelease.tar, gzips it to destDir/DistroRelease.tgz and deletes
			// the .tar. The third argument is used only as the archive's base name, as with
			// "emgd_drm".
			TarOutputStream tos = null;
			FileOutputStream fos = null;
			fos = new FileOutputStream(addFinalSeparator(destDir) + DistroRelease + ".tar");
			tos = new TarOutputStream(new BufferedOutputStream(fos));
			tarDir(tempDirectory.toString(), tempDirectory.toString(), tos);
			tos.close();
			fos.close();
			File file = new File(destDir+File.separator + DistroRelease + ".tar");
			
			// Define the GZIP output file
			byte [] buf = new byte[2048];

			// Create the GZIP output stream
			FileOutputStream outStream = new FileOutputStream(addFinalSeparator(destDir) + DistroRelease + ".tgz");
			GZIPOutputStream gzipOutStream = new GZIPOutputStream(outStream);

			// Open the input file
			FileInputStream inStream = new FileInputStream(file);		
			BufferedInputStream bIS = new BufferedInputStream(inStream);
			
				
//Transfer bytes from the input file to the GZIP output stream
				int len;
				while((len = bIS.read(buf)) >= 0) {
					gzipOutStream.write(buf, 0, len);
				}
				bIS.close();

				// Complete the GZIP file
				gzipOutStream.close();

				// Delete the leftover Tar
				file.delete();
				outStream.close();
				gzipOutStream.close();
		}
		
}
