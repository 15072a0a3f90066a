/*
 * Builds a three-column loading-time picker (day, part of day, hour) covering the next six days
 * and reports the user's choice to a listener. The constructor fills three parallel lists (day
 * labels, the sections for each day, and the hour labels for each section) and then hands them to
 * the picker, so index i of one list matches index i of the next. On confirm, the chosen indices
 * are turned back into a display string and into date, section-code and hour parameters. The TODAY
 * and TOMORROW enum constants hold the concrete dates set during construction, shared by every
 * instance.
 */
package com.example.tianheng.tianheng.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class LoadingTimePickerView implements OnOptionsSelectListener {

  private Context context;
  private Format format;
  private onOptionsSelectListener listener;
  private OptionsPickerView pvOptions;
  // 当前日期延后天数
  private static final int DEFAULT_DAYS = 6;
  private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  private ArrayList<String> dateList = new ArrayList<>();
  /**
   * Per day, the sections offered; the outer index matches dateList.
   */
  private ArrayList<ArrayList<SectionType>> dateSectionList = new ArrayList<>();
  /**
   * Per day and per section, the hour labels; each inner list starts with the ALL_OK label.
   */
  private ArrayList<ArrayList<ArrayList<String>>> hourList = new ArrayList<>();

  public LoadingTimePickerView(Context context, onOptionsSelectListener listener) {
    this.context = context;
    this.listener = listener;
    // initDate must run first, because initPickerView passes the filled lists to setPicker.
    initDate();
    initPickerView();
  }

  /**
   * Called by the picker on confirm with the three selected column indices, which index straight
   * into the parallel lists built at construction.
   */
  @Override
    public void onOptionsSelect(int needTimeLeft,
                                int needTimeMiddle,
                                int needTimeRight,
                                View view) {
        if(listener != null) {
            String date =
                dateList.get(needTimeLeft);
            String section =
                dateSectionList.get(needTimeLeft).get(needTimeMiddle).getPickerViewText();
            String hour = hourList.get(needTimeLeft).get(needTimeMiddle).get(needTimeRight);
            // Display form, e.g. 今天-上午-10:00.
            String result = date + "-"
                + section + "-" + hour;
            listener.onSelectString(result);

            // Only today and tomorrow are shown by name; the other days are already yyyy-MM-dd
            // strings and pass through unchanged.
            if(SectionType.TODAY.getName().equals(date)) {
                date = SectionType.TODAY.getDateFormat();
            }else if(SectionType.TOMORROW.getName().equals(date)) {
                date = SectionType.TOMORROW.getDateFormat();
            }

            // ALL_DAY matches none of these branches, so choosing it leaves timeType empty.
            String timeType = "";
            if(SectionType.WEE_HOURS.getName().equals(section)) {
                timeType = SectionType.WEE_HOURS.getDateType();
            }else if(SectionType.A_M.getName().equals(section)) {
                timeType = SectionType.A_M.getDateType();
            }else if(SectionType.P_M.getName().equals(section)) {
                timeType = SectionType.P_M.getDateType();
            }else if(SectionType.NIGHT.getName().equals(section)) {
                timeType = SectionType.NIGHT.getDateType();
            }

            String dateType = "";
            // Hour labels already end in ":00" from formatNumber, so "10:00" is sent as
            // "10:00:00"; choosing ALL_OK sends an empty string.
            if(!SectionType.ALL_OK.getName().equals(hour)) {
                dateType = hour + ":00";
            }

            listener.needParameter(date, timeType, dateType);

        }
    }

  // 初始化日期
  private void initDate() {
    // 添加延后的天数
    for (int i = 0; i < DEFAULT_DAYS; i++) {
      // A fresh Calendar offset i days from now, so its hour of day is the current hour for every
      // day.
      Calendar endTime = Calendar.getInstance();
      endTime.add(Calendar.DATE, i);
      boolean isToday;
      if (i == 0) {
        dateList.add(SectionType.TODAY.getName());
        // Stores today's date on the shared enum constant so onOptionsSelect can map the label
        // back to a date.
        SectionType.TODAY.setDateFormat(dateFormat.format(endTime.getTime()));
        isToday = true;
      } else if (i == 1) {
        dateList.add(SectionType.TOMORROW.getName());
        SectionType.TOMORROW.setDateFormat(dateFormat.format(endTime.getTime()));
        isToday = false;
      } else {
        String formatDate = dateFormat.format(endTime.getTime());
        dateList.add(formatDate);
        isToday = false;
      }
      // 设置可选择的时间片段
      initSectionList(isToday, endTime);
    }
  }

  // 初始化时间片段
  private void initSectionList(boolean isToday, Calendar currentTime) {
    ArrayList<SectionType> sections = new ArrayList<>();
    sections.add(SectionType.ALL_DAY);
    // Only matters for today; later days always get the full section list.
    int currentHour = currentTime.get(Calendar.HOUR_OF_DAY);
    // 设置可选择的时间片段
    if (isToday) {
      // Drops sections that have already ended today, e.g. at 14:xx only ALL_DAY, P_M and NIGHT
      // remain; the NIGHT branch catches 18 to 23, so every hour hits one branch.
      if (0 <= currentHour && currentHour < 6) {
        sections.add(SectionType.WEE_HOURS);
        sections.add(SectionType.A_M);
        sections.add(SectionType.P_M);
        sections.add(SectionType.NIGHT);
      } else if (6 <= currentHour && currentHour < SectionType.A_M.getEnd()) {
        sections.add(SectionType.A_M);
        sections.add(SectionType.P_M);
        sections.add(SectionType.NIGHT);
      } else if (6 <= currentHour && currentHour < SectionType.P_M.getEnd()) {
        sections.add(SectionType.P_M);
        sections.add(SectionType.NIGHT);
      } else if (18 <= currentHour && currentHour < SectionType.NIGHT.getEnd()) {
        sections.add(SectionType.NIGHT);
      }
    } else {
      sections.add(SectionType.WEE_HOURS);
      sections.add(SectionType.A_M);
      sections.add(SectionType.P_M);
      sections.add(SectionType.NIGHT);
    }
    dateSectionList.add(sections);
    // 设置可选择的小时
    initHourList(sections, isToday, currentHour);
  }

  // 初始化小时
  private void initHourList(
      ArrayList<SectionType> sections, boolean isToday, int currentHour) {
    ArrayList<ArrayList<String>> hours = new ArrayList<>();
    for (int i = 0; i < sections.size(); i++) {
      ArrayList<String> hour = new ArrayList<>();
      hours.add(hour);
      int end = sections.get(i).getEnd();
      int start = sections.get(i).getStart();
      // Of the sections added, only ALL_DAY spans 24 hours, so it gets just the ALL_OK entry.
      if (end - start == 24) {
        hour.add(SectionType.ALL_OK.getName());
        continue;
      }
      hour.add(SectionType.ALL_OK.getName());
      // 当天只显示当前小时之后的时间
      if (isToday) {
        // Labels name the end of each hour, so a section from start to end lists start+1 through
        // end. Example at 09:xx: A_M (6 to 12) contains 9 and gives 10:00, 11:00, 12:00, while P_M
        // lists 13:00 to 18:00.
        if (start < currentHour && currentHour < end) {
          for (int j = currentHour + 1; j <= end; j++) {
            hour.add(formatNumber(j));
          }
        } else {
          for (int j = start; j < end; j++) {
            hour.add(formatNumber(j + 1));
          }
        }
      } else {
        for (int j = start; j < end; j++) {
          hour.add(formatNumber(j + 1));
        }
      }
    }
    hourList.add(hours);
  }

  // 格式时间
    private String formatNumber(int number) {
        // The last NIGHT slot, 24, is shown as 00:00.
        if (number == 24) {
            number = 0;
        }
        if (format == null) {
            // Two-digit pattern, e.g. 7 becomes 07; created on first use and kept in the field.
            format = new DecimalFormat("00");
        }
        String result = "";
        try {
            result = format.format(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result + ":00";
    }

  // 初始化View
  private void initPickerView() {
    pvOptions = new OptionsPickerBuilder(context, this)
        .setTitleText("请选择装货时间")
        .setDividerColor(0xFFCCCCCC) // 设置选项之间分割线的颜色
        .setBgColor(0xFFFFFFFF)  // 设置选中项背景颜色
        .setTitleBgColor(0xFFE5E4E2)  // 取消按钮背景颜色
        .setTitleColor(0xFF000000)  // 确定按钮背景颜色
        .setLineSpacingMultiplier(2.0F)        // 滚动选项之间的间距
        .setSubmitColor(0xFF706E6F)  // 标题栏背景颜色
        .setTextColorOut(0XFF888888)  // 取消按钮字体颜色
        .setTextColorCenter(0XFF000000)  // 确定按钮字体颜色
        .isRestoreItem(true)        // 是否滚动循环
        .isCenterLabel(false)       // 是否循环显示日期，小时， 分钟
        .setBackgroundId(0) // 标题栏文字的大小
        .build();
    // Linked data: the picker shows the sections of the chosen day and the hours of the chosen
    // section.
    pvOptions.setPicker(dateList, dateSectionList, hourList);
  }

  public void show() {
        if (pvOptions != null) {
            pvOptions.show();
        }
    }

  // 时间分类枚举
  enum SectionType implements com.contrarywind.interfaces.IPickerViewData {
    /**
     * Time sections carry start and end hours and a code passed as loadingDayStage; ALL_DAY has
     * hours but no code; TODAY, TOMORROW and ALL_OK carry only labels.
     */
    WEE_HOURS("凌晨", 0, 6, "1"), A_M("上午", 6, 12, "2"),
    P_M("下午", 12, 18, "3"), NIGHT("晚上", 18, 24, "4"),
    ALL_DAY("全天", 0, 24), TODAY("今天"), TOMORROW("明天"), ALL_OK("都可以");

    private int start;
    private int end;
    private String name;
    /**
     * Set only for TODAY and TOMORROW by initDate; enum constants are process-wide, so the most
     * recently built picker's dates win.
     */
    private String dateFormat;
    private String dateType;

    SectionType(String name, int start, int end, String dateType) {
        this.name = name;
        this.start = start;
        this.end = end;
        this.dateType = dateType;
    }

    SectionType(String name, int start, int end) {
      this.name = name;
      this.start = start;
      this.end = end;
    }

    SectionType(String name) {
      this.name = name;
    }

    public int getStart() {
      return start;
    }

    public int getEnd() {
      return end;
    }

    public String getName() {
      return name;
    }

    @Override
    public String getPickerViewText() {
      return name;
    }

    public void setDateFormat(String dateFormat) {
      this.dateFormat = dateFormat;
    }

    public String getDateFormat() {
      return dateFormat;
    }

      public String getDateType() {
          return dateType;
      }
  }

  // 选择时间监听
  public interface onOptionsSelectListener {
    void onSelectString(String str);
    /**
     * Receives the yyyy-MM-dd date, the section code or empty, and the hour string or empty.
     */
    void needParameter(String loadingDay, String loadingDayStage, String loadingTimeFrom);
  }
}
