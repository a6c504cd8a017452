/*
 * Shows the about screen and wires its rows each time the activity resumes. A back button closes
 * the activity, and four rows open URLs read from string resources with ACTION_VIEW. The support
 * row opens a chooser to send a plain-text email to the support address.
 */
package com.syrivel.asistentesherpa.iu.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.syrivel.asistentesherpa.R;

public class AboutSherpaActivity extends Activity
{	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.settings_about_sherpa);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		//Boton para ir atrás
		this.findViewById(R.id.goback).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AboutSherpaActivity.this.finish();
			}
		});

		// The generic findViewById casts each view to RelativeLayout, so the layout must declare
		// these ids with that type.
		RelativeLayout menuAboutSherpaWebPage = this.findViewById(R.id.menu_about_sherpa_web_page);
		RelativeLayout menuAboutSherpaAssistaint = this.findViewById(R.id.menu_about_sherpa_assistant);
		RelativeLayout menuAboutSherpaTwitter = this.findViewById(R.id.menu_about_sherpa_twitter);
		RelativeLayout menuAboutSherpaSupport = this.findViewById(R.id.menu_about_sherpa_support);
		RelativeLayout menuAboutSherpaTermsOfUse = this.findViewById(R.id.menu_about_sherpa_terms_of_use);
		
		menuAboutSherpaWebPage.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AboutSherpaActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AboutSherpaActivity.this.getResources().getString(R.string.url_about_sherpa_web_page))));
			}
		});
		
		menuAboutSherpaAssistaint.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The assistant row opens the Facebook URL resource rather than a page of its own.
				AboutSherpaActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AboutSherpaActivity.this.getResources().getString(R.string.url_about_sherpa_facebook))));
			}
		});
		
		menuAboutSherpaTwitter.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AboutSherpaActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AboutSherpaActivity.this.getResources().getString(R.string.url_about_sherpa_twitter))));
			}
		});
		
		menuAboutSherpaSupport.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AboutSherpaActivity.this.writeToSupport();
			}
		});
		
		menuAboutSherpaTermsOfUse.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AboutSherpaActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AboutSherpaActivity.this.getResources().getString(R.string.url_about_sherpa_terms_of_use))));
			}
		});
	}
	
	private void writeToSupport()
	{
		// ACTION_SEND with EXTRA_EMAIL fills only the recipient. The chooser lets the user pick
		// which installed app sends the message.
		Intent email = new Intent(android.content.Intent.ACTION_SEND);
		email.setType("text/plain");
		email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { this.getString(R.string.SOPORTE_EMAIL) });
		this.startActivity(Intent.createChooser(email, this.getString(R.string.ENVIAR_CON)));
	}

}
