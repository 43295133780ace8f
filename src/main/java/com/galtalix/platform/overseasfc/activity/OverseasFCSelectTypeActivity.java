/*
 * Two steps on one screen: onCreate fills the list from a string array resource, and a tap hands
 * off to a mail app.
 */
package com.galtalix.platform.overseasfc.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galtalix.platform.overseasfc.R;

/**
 * Send mail: the player picks a type of mail, then the mail app opens with that type as subject.
 */
public class OverseasFCSelectTypeActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.fc_mail_types)));
	}

	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id) {
		// ACTION_SENDTO with a mailto URI limits the choice to apps that handle mailto; if none
		// does, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.fc_mail_address)));
		intent.putExtra(Intent.EXTRA_SUBJECT, (String) listView.getItemAtPosition(position));
		startActivity(intent);
		// Finishing removes the picker, so going back from the mail app returns to the screen
		// below.
		finish();
	}
}
