/*
 * Supplies ViewPager slides for a list of announcements, inflating one announce_slide layout per
 * page. Each page is filled with either the Vietnamese or the English fields, depending on the
 * device's default locale language. The slide's root view is the page key: instantiateItem adds it
 * to the container and returns it, isViewFromObject matches on it, and destroyItem removes it.
 * When an announcement has a detail link, its button opens that link in a WebDialog.
 */
package com.velberio.minishop.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.dialog2.WebDialog;
import com.bumptech.glide.Glide;

import com.velberio.minishop.R;
import com.velberio.minishop.firebase.model.Announce;

import java.util.ArrayList;
import java.util.Locale;

public class AnnouncePagerAdapter extends PagerAdapter {
	private ArrayList<Announce> announcements;
	private LayoutInflater inflater;
	private Activity activity;

	public AnnouncePagerAdapter(Activity activity, ArrayList<Announce> arrayList) {
		this.activity = activity;
		this.announcements = arrayList;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return announcements.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, final int position) {
		// Inflated with attachToRoot false, so the view is added to the pager explicitly at index
		// 0 on the next lines.
		View imageLayout = inflater.inflate(R.layout.announce_slide, view, false);
		ImageView imageView = imageLayout.findViewById(R.id.image);
		view.addView(imageLayout, 0);
		TextView tvTitle = imageLayout.findViewById(R.id.tv_title);
		TextView tvContent = imageLayout.findViewById(R.id.tv_content);
		Button btnDetail = imageLayout.findViewById(R.id.btn_detail);
		// Only the language code "vi" selects the Vi fields; every other language falls through to
		// the En fields in the else branch.
		if (Locale.getDefault().getLanguage().equals("vi")) {
			tvTitle.setText(announcements.get(position).titleVi);
			tvContent.setText(announcements.get(position).contentVi);
			tvContent.setTextSize(announcements.get(position).textSize);
			// A color is applied only when it is non-empty and at least six characters long; for
			// example "#1A2B3C" (seven characters) passes and is parsed, while "abc" is skipped.
			// Color.parseColor throws IllegalArgumentException for text it cannot parse, such as
			// six hex digits without a leading '#'.
			if (!announcements.get(position).color.equals("") && announcements.get(position).color.length() >= 6) {
				tvContent.setTextColor(Color.parseColor(announcements.get(position).color));
			}
			if (!announcements.get(position).photoUrlVi.equals("")) {
				Glide.with(activity)
					.load(announcements.get(position).photoUrlVi)
					.into(imageView);
			} else {
				// With no photo, the content text is made INVISIBLE rather than GONE, so it still
				// takes up its layout space.
				tvContent.setVisibility(View.INVISIBLE);
			}
			if (!announcements.get(position).urlDetailVi.equals("")) {
				// The click handler reads the list again through the captured position at click
				// time, not at bind time.
				btnDetail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						WebDialog webDialog = new WebDialog(activity, announcements.get(position).urlDetailVi);
						webDialog.show();
					}

				});
			} else {
				btnDetail.setVisibility(View.INVISIBLE);
			}
		} else {
			tvTitle.setText(announcements.get(position).titleEn);
			tvContent.setText(announcements.get(position).contentEn);
			tvContent.setTextSize(announcements.get(position).textSize);
			if (!announcements.get(position).color.equals("") && announcements.get(position).color.length() >= 6) {
				tvContent.setTextColor(Color.parseColor(announcements.get(position).color));
			}
			if (!announcements.get(position).photoUrlEn.equals("")) {
				Glide.with(activity)
					.load(announcements.get(position).photoUrlEn)
					.into(imageView);
			} else {
				tvContent.setVisibility(View.INVISIBLE);
			}
			if (!announcements.get(position).urlDetailEn.equals("")) {
				btnDetail.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						WebDialog webDialog = new WebDialog(activity, announcements.get(position).urlDetailEn);
						webDialog.show();
					}

				});
			} else {
				btnDetail.setVisibility(View.INVISIBLE);
			}
		}
		// This view is the key object that the pager later passes to isViewFromObject and
		// destroyItem.
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

}
