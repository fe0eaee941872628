/*
 * Keeps the level list, the best score for each level and the completion flags in static fields,
 * and mirrors the scores and flags in a libGDX Preferences store named "save". load builds six
 * levels and reads the keys save_i and saveLevel_i for indexes 0 to 5. saveScore marks a level as
 * finished and stores a score only when it beats the saved one.
 */
package com.evtera.skullusescape.run.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.evtera.skullusescape.run.model.Level;

import java.util.ArrayList;
import java.util.List;

public class Data {

	public static List<Level> listLevel;
	public static int[] save = new int[6];
	public static boolean[] saveLevelEnd = new boolean[6];

	public static void load() {
		
		//Liste des niveaux
		listLevel = new ArrayList<Level>();
		listLevel.add(new Level(1, 5));
		listLevel.add(new Level(2, 5));
		listLevel.add(new Level(3, 8));
		listLevel.add(new Level(4, 3));
		listLevel.add(new Level(5, 6));
		listLevel.add(new Level(6, 6));

		for (int i = 0; i < save.length; i++) {
			Preferences prefs = Gdx.app.getPreferences("save");
			save[i] = prefs.getInteger("save_" + i, 0);
			saveLevelEnd[i] = prefs.getBoolean("saveLevel_" + i, false);
		}

	}

	public static void saveScore(int level, int score) {
		saveLevelEnd[level] = true;
		
		Preferences prefs = Gdx.app.getPreferences("save");
		// A missing key reads as 0, so the first positive score gets stored, while an equal score
		// is not written again.
		if (score > prefs.getInteger("save_" + level)) {
			save[level] = score;
			prefs.putInteger("save_" + level, score);
		}
		prefs.putBoolean("saveLevel_" + level, true);

		prefs.flush();
	}

}
