package com.zennorel.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the update file the version check names (/travelService/download/NAME, fetched by
 * UpdateDownloadActivity): for a NAME that a release of stubs/data/versions.txt links to, a package
 * (zip) built for that release: version.txt with its version and notes, and a payload whose size
 * and bytes follow from its build number. Other names are not found.
 */
public class UpdateFileService {

	public static void register(StubServer s) {
		s.register("/travelService/download/", new StubServer.Service() {
			public void handle(StubServer.Request r) throws IOException {
				String name = r.path.substring(r.path.lastIndexOf('/') + 1);
				for (String line : StubServer.data("versions.txt")) {
					String[] f = line.split("\\|", 7);
					if (name.length() > 0 && f[5].endsWith("/" + name)) {
						r.reply(200, "application/vnd.android.package-archive", pack(f));
						return;
					}
				}
				r.reply(404, "text/plain; charset=UTF-8", ("没有文件 " + name).getBytes("UTF-8"));
			}
		});
	}

	/** clientType|build|version|isMustUpdate|storetime|url|versionDesc -> the package's bytes */
	static byte[] pack(String[] release) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("version.txt"));
		zip.write(("version=" + release[2] + "\nbuild=" + release[1] + "\n" + release[6] + "\n").getBytes("UTF-8"));
		zip.closeEntry();
		byte[] payload = new byte[16384 * Integer.parseInt(release[1].trim())];
		new Random(Long.parseLong(release[1].trim())).nextBytes(payload);
		zip.putNextEntry(new ZipEntry("classes.dex"));
		zip.write(payload);
		zip.closeEntry();
		zip.close();
		return bytes.toByteArray();
	}
}
