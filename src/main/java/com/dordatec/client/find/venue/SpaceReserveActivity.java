/*
 * Lets the user pick time slots at one venue over the next seven days and submit them as an order.
 * onResume builds the seven dates once, shows them in a horizontal strip, and requests today's
 * slots through VenueSpaceController. showResult receives a map from column key to slot list,
 * pivots it into one row per time slot, and rebuilds the fixed-header table. Tapping a free cell
 * toggles it in dataLismoney and refreshes the total, and tapping a date sets num and requests
 * that day. The commit button hands the venue and the picked slots to VenueOrderActivity.
 */
package com.dordatec.client.find.venue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatec.client.R;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.view.HorizontalListView;
import com.dordatec.client.find.venue.controller.VenueSpaceController;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import calrebex.vo.base.venues.CVenueSpaceParam;
import calrebex.vo.base.venues.CVenueSpaceResult;
import calrebex.vo.base.venues.CVenueSpaceVo;
import calrebex.vo.base.venues.CVenuesVO;

/**
 * 实现预订页面
 */
public class SpaceReserveActivity extends CalreBexBaseActivity implements View.OnClickListener
{
    
    private HorizontalListView hslv;
    
    private TextView space_reserve_money;
    
    private LinearLayout commit_layout;
    
    private ImageView iv_activity_title_left;
    
    private TableFixHeaders space_reserve_table;
    
    /**
     * Slots the user has picked, matched by id. The list is cleared on every new result and passed
     * on to the order screen.
     */
    private List<CVenueSpaceVo> dataLismoney = new ArrayList<CVenueSpaceVo>();
    
    /**
     * The seven dates shown in the strip. It stays null until the first onResume builds it.
     */
    private List<Date> data;
    
    private Context context;
    
    private TextView tv_activity_title;
    
    /**
     * Latest server data: each key becomes one table column, and its list gives one cell per time
     * slot.
     */
    private Map<String, List<CVenueSpaceVo>> result;
    
    private SimpleDateFormat sdfGetDate = new SimpleDateFormat("yyyyMMdd");
    
    /**
     * Column titles with an empty placeholder at index 0 for the time column, so table column c
     * reads resultKey.get(c + 1) and column -1 reads the placeholder.
     */
    private List<String> resultKey = new ArrayList<String>();
    
    /**
     * Column widths in dp, indexed like resultKey. getWidth scales them by screen density.
     */
    private List<Integer> widths = new ArrayList<Integer>();
    
    /**
     * One row per time slot. Entry 0 holds only the slot time, and entries 1 onward hold that
     * slot's cell for each key in iteration order.
     */
    private List<List<CVenueSpaceVo>> item = new ArrayList<List<CVenueSpaceVo>>();
    
    private SpzceReserveHLVAdapter adapterHLV;
    
    private CVenuesVO venue;
    
    /**
     * 1-based index of the selected day in data. The value 1 means today, which also makes the
     * table drop slots that have already started.
     */
    private int num = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_reserve);
        // The venue supplies the id for every request and the lead time shown on submit, so it
        // must be present in the intent.
        this.venue = (CVenuesVO)getIntent().getSerializableExtra("venue");
        context = this;
        initView();
    }
    
    private void initView()
    {
        hslv = (HorizontalListView)findViewById(R.id.space_reserve_hlv);// 左右滑动日期控件
        
        space_reserve_table = (TableFixHeaders)findViewById(R.id.space_reserve_table);// 主表格内容--主要表格内容
        
        space_reserve_money = (TextView)findViewById(R.id.space_reserve_money); // 显示所有选定时间，总共的费用
        
        tv_activity_title = (TextView)findViewById(R.id.tv_activity_title); // 选厂页面标题
        tv_activity_title.setText("选场预定");
        iv_activity_title_left = (ImageView)findViewById(R.id.iv_activity_title_left);// 返回icon
        
        commit_layout = (LinearLayout)findViewById(R.id.commit_layout);// 提交按钮布局
        
        // 选厂事件处理
        iv_activity_title_left.setOnClickListener(this);
        commit_layout.setOnClickListener(this);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        
        /** 添加控制HorizontalListView */
        if (data == null)
        {
            data = new ArrayList<Date>();
            for (int i = 0; i < 7; i++)
            {
                // Each step adds whole days. The last entry adds 1000*3600*24*6 = 518,400,000 ms,
                // which still fits in an int.
                Date d = new Date(System.currentTimeMillis() + 1000 * 3600 * 24 * i);
                data.add(d);
            }
            adapterHLV = new SpzceReserveHLVAdapter();
            hslv.setAdapter(adapterHLV);
            // Dates are sent in yyyyMMdd form, starting with today's entry.
            getdata(sdfGetDate.format(data.get(0)));
            
        }
    }
    
    /**
     * 网络请求
     * 
     * @param date
     */
    private void getdata(String date)
    {
        VenueSpaceController controller = new VenueSpaceController(this);
        CVenueSpaceParam param = new CVenueSpaceParam();
        param.setDate(date);
        // Every request is tied to the venue received in onCreate.
        param.setVid(venue.getId());
        controller.getDate(param);
    }
    
    /**
     * 根据日期获取星期
     * 
     * @param date
     * @return
     */
    private String getWeekOfDate(Date date)
    {
        String[] weekOfDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        if (date != null)
        {
            calendar.setTime(date);
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array
        // directly. A null date falls back to the current day.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
        {
            w = 0;
        }
        return weekOfDays[w];
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        
        switch (v.getId())
        {
        
            case R.id.iv_activity_title_left:
                this.finish();
                break;
            case R.id.commit_layout:
                // Submitting does nothing until at least one slot is picked.
                if (dataLismoney != null && dataLismoney.size() != 0)
                {
                    intent.setClass(this, VenueOrderActivity.class);
                    // setType is static, so it is assigned here before the order screen starts.
                    // This page uses 0.
                    VenueOrderActivity.setType = 0;
                    intent.putExtra("venueDis", venue);
                    intent.putExtra("list", (Serializable)dataLismoney);
                    startActivity(intent);
                    // The toast gives the venue's lead time in hours before the start, during
                    // which a booking cannot be cancelled. The page then closes so Back goes past
                    // it.
                    showToast("开始时间" + venue.getLeadTime() + "小时之内不可退订！");
                    finish();
                }
                break;
            default:
                break;
        }
    }
    
    private void BinDingTab()
    {
        // 设置场地表格adapter
        SpaceReserveTableAdapter adapter = new SpaceReserveTableAdapter(this);
        space_reserve_table.setAdapter(adapter);
    }
    
    /**
     * 内部适配器
     */
    public class SpaceReserveTableAdapter extends BaseTableAdapter
    {
        
        /**
         * A single unnamed group holds every row. The table therefore has one hidden group row
         * (row 0) followed by the slot rows.
         */
        private final NexusTypes[] familys = {new NexusTypes("")};
        
        /**
         * Screen density converts the dp sizes in getWidth and getHeight to pixels.
         */
        private final float density;
        
        public SpaceReserveTableAdapter(Context context)
        {
            density = context.getResources().getDisplayMetrics().density;
            SimpleDateFormat sdfd = new SimpleDateFormat("HH:mm");
            String nowTime = sdfd.format(new Date(System.currentTimeMillis()));
            // For today, only slots whose time string sorts after the current HH:mm are kept.
            // Zero-padded strings compare like times: at 10:15, "09:00" is dropped and "10:30" is
            // kept. The check reads entry 0, the time-only cell built in showResult.
            if (num == 1)
            {// 如果为第一天 则只保留晚于当前时间的时段
                for (int i = 0; i < item.size(); i++)
                {
                    if (num == 1)
                    {
                        if (item.get(i).get(0).getTime().compareTo(nowTime) > 0)
                        {
                            familys[0].list.add(new Nexus(item.get(i)));
                        }
                    }
                }
            }
            else
            {
                // Any day other than today keeps every slot.
                for (int i = 0; i < item.size(); i++)
                {
                    familys[0].list.add(new Nexus(item.get(i)));
                }
            }
        }
        
        @Override
        public int getRowCount()
        {
            // The extra row is the zero-height group row at index 0.
            return familys[0].list.size() + 1;
        }
        
        @Override
        public int getColumnCount()
        {
            // The empty placeholder is excluded, so there is one column per server key. Column -1
            // is the fixed time column.
            return resultKey.size() - 1;
        }
        
        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent)
        {
            final View view;
            // The type values come from getItemViewType: 1 header, 2 time column, 3 slot cell, 4
            // group row.
            switch (getItemViewType(row, column))
            {
                case 1:
                    view = getHeader(row, column, convertView, parent);
                    break;
                case 2:
                    view = getFirstBody(row, column, convertView, parent);
                    break;
                case 3:
                    view = getBody(row, column, convertView, parent);
                    break;
                case 4:
                    view = getFamilyView(row, column, convertView, parent);
                    break;
                default:
                    view = null;
                    break;
            }
            return view;
        }
        
        private View getHeader(int row, int column, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }
            ((TextView)convertView.findViewById(android.R.id.text1)).setText(resultKey.get(column + 1));
            return convertView;
        }
        
        private View getFirstBody(int row, int column, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }
            // For the time column, column + 1 is 0, which is the time-only entry from showResult,
            // so the cell shows its time unless a price is set.
            if (getDevice(row).data.get(column + 1).getPrice() != null)
            {
                ((TextView)convertView.findViewById(android.R.id.text1)).setText(getDevice(row).data.get(column + 1)
                                .getPrice().toString());
            }
            else
            {
                ((TextView)convertView.findViewById(android.R.id.text1)).setText(getDevice(row).data.get(column + 1)
                                .getTime());
            }
            return convertView;
        }
        
        private View getBody(final int row, final int column, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);
            }
            final TextView tv = (TextView)convertView.findViewById(R.id.space_reserve_table_item_tv);
            if (getDevice(row).data.get(column + 1).getPrice() != null)
            {
                tv.setText(getDevice(row).data.get(column + 1).getPrice().toString());
            }
            else
            {
                tv.setText(getDevice(row).data.get(column + 1).getTime());
            }
            // Cells with status true get the "yes" style and ignore taps below. The others are
            // drawn as picked or free by looking up their id in dataLismoney, so recycled views
            // show the current selection.
            if (getDevice(row).data.get(column + 1).getStatus())
            {
                tv.setBackgroundResource(R.drawable.space_reserve_table_yes);
                tv.setTextColor(getResources().getColor(R.color.white));
            }
            else
            {
                boolean picked = false;
                for (CVenueSpaceVo vo : dataLismoney)
                {
                    if (vo.getId().equals(getDevice(row).data.get(column + 1).getId()))
                    {
                        picked = true;
                    }
                }
                tv.setBackgroundResource(picked ? R.drawable.space_reserve_table_myself : R.drawable.space_reserve_table_no);
                tv.setTextColor(getResources().getColor(picked ? R.color.white : R.color.c889090));
            }
            tv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Only cells with status false can be toggled.
                    if (!getDevice(row).data.get(column + 1).getStatus())
                    {// 判断当前哟状态
                        boolean isHave = false;// 是否被点击过
                        int index = 0;// 当前的索引
                        // The lookup is by id rather than by object, so a picked slot still
                        // matches after the table is rebuilt.
                        for (int i = 0; i < dataLismoney.size(); i++)
                        {
                            if (dataLismoney.get(i).getId()
                                            .equals((getDevice(row).data.get(column + 1)).getId()))
                            {
                                isHave = true;
                                index = i;
                            }
                        }
                        // A second tap on a picked slot removes it and restores the free style. A
                        // first tap adds it and shows the picked style.
                        if (isHave)
                        {// 如果被点击 则移除当前条数据
                            dataLismoney.remove(index);
                            tv.setBackgroundResource(R.drawable.space_reserve_table_no);
                            tv.setTextColor(getResources().getColor(R.color.c889090));
                        }
                        else
                        {
                            dataLismoney.add(getDevice(row).data.get(column + 1));
                            tv.setBackgroundResource(R.drawable.space_reserve_table_myself);
                            tv.setTextColor(getResources().getColor(R.color.white));
                        }
                        // The total is recomputed from all picked slots on each tap, then rounded
                        // half-up to two places, e.g. 50 + 30.5 gives "80.50元".
                        double money = 0;
                        for (CVenueSpaceVo item : dataLismoney)
                        {
                            money += item.getPrice();
                        }
                        space_reserve_money.setText(new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
                    }
                }
            });
            return convertView;
        }
        
        private View getFamilyView(int row, int column, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
            }
            String string;
            // Only the group's row header shows the name, which is empty here.
            if (column == -1)
            {
                string = getFamily(row).name;
            }
            else
            {
                string = "";
            }
            ((TextView)convertView.findViewById(android.R.id.text1)).setText(string);
            return convertView;
        }
        
        @Override
        public int getWidth(int column)
        {
            // widths is offset by one like resultKey. Every entry is 60 dp, e.g. 120 px at density
            // 2.
            return Math.round(widths.get(column + 1) * density);
        }
        
        @Override
        public int getHeight(int row)
        {
            int height;
            if (row == -1)
            {
                height = 30;
            }
            else if (isFamily(row))
            {
                // The group row has zero height, so it takes up a row index without being visible.
                height = 0;
            }
            else
            {
                height = 30;
            }
            return Math.round(height * density);
        }
        
        @Override
        public int getItemViewType(int row, int column)
        {
            final int itemViewType;
            // Row -1 is the fixed header row, corner included. Column -1 is the fixed time column.
            if (row == -1 && column == -1)
            {
                itemViewType = 1;
            }
            else if (row == -1)
            {
                itemViewType = 1;
            }
            else if (isFamily(row))
            {
                itemViewType = 4;
            }
            else if (column == -1)
            {
                itemViewType = 2;
            }
            else
            {
                itemViewType = 3;
            }
            return itemViewType;
        }
        
        private boolean isFamily(int row)
        {
            boolean result = false;
            // With n slot rows, the group spans n + 1 rows, so subtracting lands on 0 only for the
            // group row. For n = 3, row 0 gives true, and rows 1 to 3 go negative and give false.
            while (row > 0)
            {
                row -= (familys[0].size() + 1);
            }
            if (row == 0)
            {
                result = true;
            }
            return result;
        }
        
        private NexusTypes getFamily(int row)
        {
            int family = 0;
            // There is only one group, so family stays 0 and the loop just moves row below zero.
            while (row >= 0)
            {
                row -= (familys[family].size() + 1);
            }
            return familys[family];
        }
        
        private Nexus getDevice(int row)
        {
            int family = 0;
            // Row r ends at r - (n + 1), so the index n + row works out to r - 1. For n = 3, row 2
            // becomes -2, which picks slot 1.
            while (row >= 0)
            {
                row -= (familys[family].size() + 1);
            }
            
            return familys[family].get(familys[family].size() + row);
        }
        
        @Override
        public int getViewTypeCount()
        {
            // Counts type values 0 to 4, which covers the 1 to 4 returned by getItemViewType.
            return 5;
        }
        
        private class NexusTypes
        {
            
            private final String name;
            
            private final List<Nexus> list;
            
            NexusTypes(String name)
            {
                this.name = name;
                list = new ArrayList<Nexus>();
            }
            
            public int size()
            {
                return list.size();
            }
            
            public Nexus get(int i)
            {
                return list.get(i);
            }
        }
        
        private class Nexus
        {
            private final List<CVenueSpaceVo> data;
            
            private Nexus(List<CVenueSpaceVo> ss)
            {
                data = ss;
            }
        }
        
    }
    
    /**
     * 查询结果
     * @param cVenueSpaceResult
     */
    public void showResult(CVenueSpaceResult cVenueSpaceResult)
    {
        // A new day's data resets the picked slots and shows the total as "0.00元".
        dataLismoney.clear();
        space_reserve_money.setText(new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
        result = cVenueSpaceResult.getData();
        Iterator<String> it = result.keySet().iterator();
        resultKey.clear();
        // The placeholder at index 0 and the first 60 dp width stand for the time column.
        resultKey.add("");
        widths.clear();
        item.clear();
        // Becomes true once the first key has created the rows.
        boolean rowsCreated = false;
        widths.add(60);
        while (it.hasNext())
        {
            String key = it.next();
            resultKey.add(key);
            for (int i = 0; i < result.get(key).size(); i++)
            {
                // The first key creates one row per slot, seeded with a cell that carries only
                // that slot's time. Later keys append their i-th slot to row i, so no later key
                // may have more slots than the first.
                if (rowsCreated == false)
                {
                    List<CVenueSpaceVo> s = new ArrayList<CVenueSpaceVo>();
                    CVenueSpaceVo vo = new CVenueSpaceVo();
                    vo.setTime(result.get(key).get(i).getTime());
                    s.add(vo);
                    item.add(s);
                }
                item.get(i).add(result.get(key).get(i));
            }
            rowsCreated = true;
            // Adding one 60 dp width per key keeps widths aligned with resultKey.
            widths.add(60);
        }
        // A new adapter is made each time, so the today-only filter is reapplied with the current
        // num.
        BinDingTab();
    }
    
    /**
     * 横向日期
     */
    @SuppressLint("SimpleDateFormat")
    class SpzceReserveHLVAdapter extends BaseAdapter
    {
        
        @Override
        public int getCount()
        {
            // Always the seven dates built in onResume.
            return data.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return data.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // A new view is inflated on every call, so only the selected day (num == position + 1)
            // gets the highlight and the others keep the layout's default.
            View view = LayoutInflater.from(context).inflate(R.layout.space_reserve_hlv_item, null);
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            String temp = sdf.format(data.get(position));
            TextView space_reserve_hlv_item_tvMd = (TextView)view.findViewById(R.id.space_reserve_hlv_item_tvMd);
            space_reserve_hlv_item_tvMd.setText(temp);
            if (num == (position + 1))
            {
                view.setBackgroundColor(getResources().getColor(R.color.c48a1dc));
            }
            TextView space_reserve_hlv_item_tvWeek = (TextView)view.findViewById(R.id.space_reserve_hlv_item_tvWeek);
            space_reserve_hlv_item_tvWeek.setText(getWeekOfDate(data.get(position)));
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Stores the 1-based day, requests that date's slots, and redraws the strip so
                    // the highlight moves.
                    SpaceReserveActivity.this.num = (position + 1);
                    getdata(sdfGetDate.format(data.get(position)));
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }
    
}
