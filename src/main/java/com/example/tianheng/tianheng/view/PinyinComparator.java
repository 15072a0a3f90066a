package com.example.tianheng.tianheng.view;

import com.example.tianheng.tianheng.model.SortModel;

import java.util.Comparator;

/**
 * Orders contacts by their index letters (pinyin initials, case ignored) from A to Z, with "#" (names
 * that do not start with a letter) after all letters.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getLetters() == null ? "#" : o1.getLetters();
        String l2 = o2.getLetters() == null ? "#" : o2.getLetters();
        boolean other1 = l1.equals("#");
        boolean other2 = l2.equals("#");
        if (other1 || other2) {
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return l1.compareToIgnoreCase(l2);
    }
}
