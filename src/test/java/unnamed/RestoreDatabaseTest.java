package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RestoreDatabaseTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final String dataPath = StorageVolumes.dataMount.path;
	private final StorageInfo dataInfo = StorageVolumes.dataMount.info;

	@After
	public void resetStatics() {
		SlidingActivity.tempDir = null;
		StorageVolumes.dataMount.path = dataPath;
		StorageVolumes.dataMount.info = dataInfo;
	}

	@Test
	public void restoredArchiveIsWhatTheRepositoryReads() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// as SlidingActivity.createStorageDirs makes it
		SlidingActivity.tempDir = new File(Environment.getExternalStorageDirectory(),
				"/Android/data/" + context.getPackageName() + "/temp");
		SlidingActivity.tempDir.mkdirs();

		ViewUtils.restoreDatabase(context, "it.zip");

		assertTrue(context.getDatabasePath("it").exists());
		assertFalse(new File(SlidingActivity.tempDir, "it.zip").exists());
		SentenceRepository repository = new SentenceRepository(context, "it");
		List lessons = repository.loadLessonItems();
		repository.close();
		assertEquals(3, lessons.size());
		assertEquals("Al ristorante", ((LessonItem) lessons.get(1)).getText());
	}

	@Test
	public void mountSharingTheDataPartitionIsRefused() throws Exception {
		// the data partition, placed in a temp folder for the test
		File data = tmp.newFolder("data"), shared = new File(data, "sdcard"), card = tmp.newFolder("card");
		shared.mkdir();
		ShadowStatFs.registerStats(data, 1000, 400, 400);
		ShadowStatFs.registerStats(card, 500, 100, 100);
		StorageVolumes.dataMount.path = data.getPath();
		StorageVolumes.dataMount.info = StorageInfo.fromFile(data);
		File table = tmp.newFile("mounts");
		Files.writeString(table.toPath(), "/dev/block/vold/1 " + shared + " vfat rw 0 0\n"
				+ "/dev/block/vold/2 " + card + " vfat rw 0 0\n");

		List<StorageVolume> volumes = StorageVolumes.getVolumes(table.getPath(), false, true, false);

		assertEquals(2, volumes.size());
		assertFalse(volumes.get(0).isReadable() || volumes.get(0).isWritable());
		assertTrue(volumes.get(1).isReadable() && volumes.get(1).isWritable());
	}
}
