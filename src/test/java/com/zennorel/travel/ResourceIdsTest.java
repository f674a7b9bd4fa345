/*
 * Checks that the resource ids in R agree with the resources Robolectric loads for the package. A
 * field whose name resolves by type and name must carry that id, and a field whose own id resolves
 * must name the same entry and type.
 */
package com.zennorel.travel;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every resource that exists in the package has the id that the committed R.java gives it. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void everyExistingResourceKeepsItsId() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field f : type.getFields()) {
				int byName = res.getIdentifier(f.getName(), type.getSimpleName(), "com.zennorel.travel");
				// getIdentifier returns 0 when no resource of that type and name exists, so only
				// resolved names are compared and counted.
				if (byName != 0) {
					assertEquals(type.getSimpleName() + "." + f.getName(), f.getInt(null), byName);
					checked++;
				}
				try {
					String entry = res.getResourceEntryName(f.getInt(null));
					assertEquals(type.getSimpleName() + " id of " + f.getName(), f.getName(), entry);
					assertEquals(type.getSimpleName(), res.getResourceTypeName(f.getInt(null)));
				} catch (Resources.NotFoundException absent) {
					// not created: no job uses it
				}
			}
		}
		// Fails a run where nothing resolved, since every loop above would otherwise pass without
		// checking anything.
		assertEquals(true, checked > 0);
	}
}
