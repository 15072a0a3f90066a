/*
 * Converts staff lists into sorted SortModel rows for a letter-indexed list: each entry goes
 * through a Gson JSON tree, gains a "letters" field from the first character of its name, and is
 * read back as a SortModel before the comparator sorts the whole list.
 */
package com.example.tianheng.tianheng.util;

import android.icu.text.Transliterator;
import android.os.Build;

import com.example.tianheng.tianheng.model.PersonnelBean;
import com.example.tianheng.tianheng.model.SortModel;
import com.example.tianheng.tianheng.view.PinyinComparator;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Turns the staff list into SortModel rows with their initial letter, sorted for the side bar. */
public class GetBookDataUtil {
    private static final GetBookDataUtil INSTANCE = new GetBookDataUtil();

    public static GetBookDataUtil getInstance() {
        return INSTANCE;
    }

    /** Each staff entry becomes a SortModel (same-named fields copied) with "letters": the upper-case first pinyin letter, or "#". */
    public List<SortModel> getPinYingStaffData(List<PersonnelBean> personnel, PinyinComparator comparator) {
        Gson gson = new Gson();
        List<SortModel> result = new ArrayList<>();
        for (PersonnelBean bean : personnel) {
            // Null entries and entries without data are skipped; a null personnel list throws.
            if (bean == null || bean.getData() == null) {
                continue;
            }
            for (PersonnelBean.DataBean staff : bean.getData()) {
                JsonObject row = gson.toJsonTree(staff).getAsJsonObject();
                row.addProperty("letters", firstLetter(staff.getName() == null ? "" : staff.getName()));
                result.add(gson.fromJson(row, SortModel.class));
            }
        }
        Collections.sort(result, comparator);
        return result;
    }

    private static String firstLetter(String name) {
        String latin = name.trim();
        // The Transliterator is public only from API 29; below that the first character stays as
        // it is, so a Chinese name gets "#". On 29 and later, "李" becomes "li" and then "L".
        if (!latin.isEmpty() && Build.VERSION.SDK_INT >= 29) {
            latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(latin.substring(0, 1));
        }
        String letter = latin.isEmpty() ? "#" : latin.substring(0, 1).toUpperCase(Locale.ROOT);
        return letter.matches("[A-Z]") ? letter : "#";
    }
}
