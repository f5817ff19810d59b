/*
 * Binds TweetItem objects to rows of a ListView. Each row is inflated once and its child views are
 * cached in a TweetViewHolder tag. The row is then filled with an avatar from the ImageLoader, a
 * display name, a handle, the tweet text and a relative time. Mention, hashtag and URL ranges from
 * the status entities are colored with linkColor through applyEntitySpan. Row ids are the status
 * ids, declared stable.
 */
package com.mivorio.dev419225.app383571;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

public final class TweetListAdapter extends ArrayAdapter {
	private int thumbnailId;
	private final LayoutInflater inflater;
	private int screenNameId;
	private int nameId;
	private int dateId;
	private int descriptionId;
	private ListView listView;
	private int layoutId;
	private Bitmap placeholder = null;
	private boolean loading = false;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Color for entity spans, read from secondary_color, or a fixed fallback value when that
	 * resource can't be read.
	 */
	private int linkColor;
	private Context context;

	public TweetListAdapter(Context context, ArrayList items, ListView listView) {
		super(context, R.layout.twitter_list_row, R.id.twitter_description, items);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.twitter_list_row;
		this.descriptionId = R.id.twitter_description;
		this.dateId = R.id.twitter_date;
		this.thumbnailId = R.id.thumbnail;
		this.nameId = R.id.twitter_name;
		this.screenNameId = R.id.twitter_screenname;
		this.listView = listView;
		Resources resources = context.getResources();
		if (resources != null) {
			try {
				this.linkColor = resources.getColor(R.color.secondary_color);
				// Returning here skips the fallback assignment once the resource lookup succeeds.
				return;
			} catch (Resources.NotFoundException e) {
			}
		}
		
		// Reached when resources are null or the color id is not found.
		this.linkColor = -16743231;
	}
	
	// Colors an entity range, shifting it back when it runs past the end of the text.
	private void applyEntitySpan(Spannable spannable, int start, int end, int maxLength) {
		if (spannable != null && start >= 0 && end >= 0) {
			int offset = 0;
			// Example: with text length 10, an entity spanning 8..12 is shifted back by 2 to
			// 6..10. A negative start or end is ignored.
			if (end > maxLength) {
				offset = end - maxLength;
			}

			// If the shifted range is still out of bounds, setSpan throws; the exception is
			// swallowed and only that entity stays uncolored.
			try {
				spannable.setSpan(new ForegroundColorSpan(this.linkColor), start - offset, end - offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (IndexOutOfBoundsException e) {
			}
		}
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final long getItemId(int position) {
		// Rows without a status all report -1, so they share one id.
		TweetItem item = (TweetItem)getItem(position);
		return item != null && item.hasStatus() ? item.getId() : -1L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is passed in; attachToRoot is false
			// because the ListView adds the row itself.
			convertView = this.inflater.inflate(this.layoutId, parent, false);
			if (convertView != null) {
				TweetViewHolder holder = new TweetViewHolder();
				holder.nameView = (TextView)convertView.findViewById(this.nameId);
				holder.screenNameView = (TextView)convertView.findViewById(this.screenNameId);
				holder.textView = (TextView)convertView.findViewById(this.descriptionId);
				holder.dateView = (TextView)convertView.findViewById(this.dateId);
				holder.thumbnailView = (ImageView)convertView.findViewById(this.thumbnailId);
				convertView.setTag(holder);
			}
		}

		if (convertView != null) {
			TweetViewHolder holder = (TweetViewHolder)convertView.getTag();
			TweetItem item = (TweetItem)getItem(position);
			// When the holder, item or status is missing, the row is returned unchanged, so a
			// recycled view keeps its earlier content.
			if (holder != null && item != null && item.hasStatus()) {
				if (holder.thumbnailView != null) {
					String thumbUrl = "";
					if (item.imageUrl != null) {
						thumbUrl = item.imageUrl;
					}

					ImageLoadTarget target = new ImageLoadTarget(holder.thumbnailView, thumbUrl);
					// The view is tagged with the requested URL before loading. If loadDrawable
					// returns a drawable right away, it is shown and the tag is cleared; otherwise
					// the tag stays and nothing is set here.
					holder.thumbnailView.setTag(thumbUrl);
					Drawable drawable = imageLoader.loadDrawable(thumbUrl, target);
					if (drawable != null) {
						holder.thumbnailView.setImageDrawable(drawable);
						holder.thumbnailView.setTag(null);
					}
				}

				String name = item.getName();
				String screenName = item.getScreenName();
				// Example: the handle "bob" becomes "@bob". If the name is empty, the handle moves
				// into the name view and the handle view is cleared.
				if (!screenName.equals("")) {
					screenName = "@" + screenName;
				}

				if (name.equals("")) {
					name = screenName;
					screenName = "";
				}

				if (holder.nameView != null) {
					holder.nameView.setText(name);
				}

				if (holder.screenNameView != null) {
					holder.screenNameView.setText(screenName);
				}

				if (holder.textView != null) {
					// The length is taken from the raw text and used to clamp entity ranges that
					// run past its end.
					int textLength = item.getText().length();
					// BufferType.SPANNABLE is what allows getText to be cast to Spannable for
					// setSpan below.
					holder.textView.setText(item.getText(), TextView.BufferType.SPANNABLE);
					UserMentionEntity[] userMentions = null;
					if (item.status != null) {
						userMentions = item.status.getUserMentionEntities();
					}

					// Mentions, hashtags and URLs all get the same color; a null entity array is
					// skipped.
					if (userMentions != null) {
						Spannable spannable = (Spannable)holder.textView.getText();
						int count = userMentions.length;

						for (int index = 0; index < count; ++index) {
							UserMentionEntity entity = userMentions[index];
							applyEntitySpan(spannable, entity.getStart(), entity.getEnd(), textLength);
						}
					}

					HashtagEntity[] hashtags = null;
					if (item.status != null) {
						hashtags = item.status.getHashtagEntities();
					}

					if (hashtags != null) {
						Spannable spannable = (Spannable)holder.textView.getText();
						int count = hashtags.length;

						for (int index = 0; index < count; ++index) {
							HashtagEntity entity = hashtags[index];
							applyEntitySpan(spannable, entity.getStart(), entity.getEnd(), textLength);
						}
					}

					URLEntity[] urls = null;
					if (item.status != null) {
						urls = item.status.getURLEntities();
					}

					if (urls != null) {
						Spannable spannable = (Spannable)holder.textView.getText();
						int count = urls.length;

						for (int index = 0; index < count; ++index) {
							URLEntity entity = urls[index];
							applyEntitySpan(spannable, entity.getStart(), entity.getEnd(), textLength);
						}
					}
				}

				if (holder.dateView != null) {
					Date createdAt = null;
					if (item.status != null) {
						createdAt = item.status.getCreatedAt();
					}

					// The current time is read each time a row is bound, so the relative time only
					// changes when the row is bound again.
					Date now = new Date();
					if (createdAt != null) {
						holder.dateView.setText(DateFormatter.relativeTime(createdAt, now));
					} else {
						// The date is cleared so a recycled row doesn't show the previous tweet's
						// time.
						holder.dateView.setText("");
					}
				}
			}
		}

		return convertView;
	}
}
