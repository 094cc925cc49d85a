/*
 * Supplies rows for a list built from a JSON array: getView inflates or reuses an lgpopup_menu
 * row, sets a top margin scaled to screen width, and shows the "id" string nested in each element.
 * getCount and getItem read the same array that the constructor stores. save_INT and get_INT write
 * and read ints in private preferences through the stored context.
 */
package com.jalnotia.lgtvremotecontrol.adapterlg;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.lgtvremotecontrol.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LgDialogAdapter extends BaseAdapter {
    public static int selectedPosition = 0;
    Context context;
    JSONArray list;

    public LgDialogAdapter(Context context, JSONArray arrayList) {
        this.context = context;
        this.list = arrayList;
    }

    @Override
    public int getCount() {
        return list.length();
    }

    @Override
    public Object getItem(int position) {
        try {
            return list.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        Context parentContext = parent.getContext();
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lgpopup_menu, parent, false);
        } else {
            view = convertView;
        }
        LinearLayout layInner = view.findViewById(R.id.laySelection);
        int deviceWidth = parentContext.getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = parentContext.getResources().getDisplayMetrics().heightPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is 20 px per 1080 px of screen width, using integer division: 1080 wide
        // gives 20, and 720 wide gives 14400/1080 = 13.
        params.setMargins(0, (deviceWidth * 20) / 1080, 0, 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        layInner.setLayoutParams(params);
        TextView radioButton = view.findViewById(R.id.radioButton);
        try {
            // Each element must be an object keyed by its own index as text, holding an object
            // with "id"; element 2 reads as {"2":{"id":...}}. A missing key is only logged, and a
            // reused row then keeps its old text.
            radioButton.setText(((JSONObject) ((JSONObject) list.get(position)).get(String.valueOf(position))).getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    public boolean save_INT(String tag, int number) {
        // The file "sp" is shared with get_INT.
        SharedPreferences.Editor editor = context.getSharedPreferences("sp", Context.MODE_PRIVATE).edit();
        editor.putInt(tag, number);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public int get_INT(String tag, int defaultNo) {
        return context.getSharedPreferences("sp", Context.MODE_PRIVATE)
                .getInt(tag, defaultNo);
    }
}
