/*
 * Supplies grid cells for the entries in LGEndActivity.promotedApps without holding its own copy.
 * Each cell gets an icon that Glide loads from a URL built from the entry, a title cut from the
 * entry, and a frame drawable picked at random. Tapping the cell or its install button opens the
 * store page for the entry's package part.
 */
package com.jalnotia.lgtvremotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Random;

/**
 * Grid adapter over LGEndActivity.promotedApps. Count and items always come from that static list,
 * so callers must call notifyDataSetChanged after changing it.
 */
public class LgAdapter extends BaseAdapter {
    /**
     * Kept as an Activity because startActivityForResult is called on it.
     */
    Activity context;
    int width = 0;

    public LgAdapter(Activity context) {
        super();
        this.context = context;
        // A third of the screen width in pixels; a 1080-pixel-wide screen gives 360.
        width = (context.getResources().getDisplayMetrics().widthPixels) / 3;
    }

    @Override
    public int getCount() {
        // Precondition: promotedApps must be non-null before this adapter is attached, since count
        // and items are read from it on every call.
        return LGEndActivity.promotedApps.size();
    }

    @Override
    public Object getItem(int position) {
        return LGEndActivity.promotedApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;
        // nextInt(3) picks frm0, frm1 or frm2 by resource name. The same position can get a
        // different frame each time it is redrawn, and the bitmap is decoded on every call,
        // recycled row or not.
        int num = new Random().nextInt(3);
        String pname = context.getPackageName();
        int id = context.getResources().getIdentifier(pname+":drawable/frm" + num, null, null);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated and its child views are cached in its tag; a recycled row reuses
        // that tag.
        if (row == null) {
            row = inflater.inflate(R.layout.ic_lgrow, null);
            holder = new ViewHolder();
            holder.imageView = row.findViewById(R.id.icon);
            holder.img = row.findViewById(R.id.img);
            holder.tvTitle = row.findViewById(R.id.title);
            holder.btndownload = row.findViewById(R.id.btn_install);
            holder.ll_row = row.findViewById(R.id.ll_row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        try {

            // The whole entry string is appended as the last path segment of the icon URL.
            String url = "http://appads-host.example/AdsIcon/" + context.getResources().getString(R.string.icon_id_exitscreen) + "/" + LGEndActivity.promotedApps.get(position);
            Animation startAnimationAbout = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.animicon);
            Glide.with(context).load(url).into(holder.imageView);
            holder.imageView.startAnimation(startAnimationAbout);
            holder.tvTitle.setSelected(true);
            // The title is the text between the first and second underscore, cut at its last dot.
            // For "com.a.b_Cool App.png" that gives "Cool App". An entry lacking these throws, and
            // the catch leaves a recycled row's previous title in place.
            holder.tvTitle.setText(LGEndActivity.promotedApps.get(position).split("_")[1].substring(0, LGEndActivity.promotedApps.get(position).split("_")[1].lastIndexOf(".")));

        } catch (Exception e) {
        }
        holder.img.setImageBitmap(bitmap);
        // Listeners are reset on every call so a recycled row always opens the package for its
        // current position.
        holder.btndownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                    playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Uses the market: scheme. If no app handles it, the exception is swallowed
                    // and the tap does nothing.
                    playStoreIntent.setData(Uri.parse("market://details?id=" + LGEndActivity.promotedApps.get(position).split("_")[0]));
                    context.startActivityForResult(playStoreIntent, 159);
                } catch (Exception e) {
                }
            }
        });

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                    playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    playStoreIntent.setData(Uri.parse("market://details?id=" + LGEndActivity.promotedApps.get(position).split("_")[0]));
                    context.startActivityForResult(playStoreIntent, 159);
                } catch (Exception e) {
                }
            }
        });

        return row;
    }

    private class ViewHolder {
        ImageView imageView, img;
        TextView tvTitle;
        LinearLayout ll_row;
        Button btndownload;
    }
}
