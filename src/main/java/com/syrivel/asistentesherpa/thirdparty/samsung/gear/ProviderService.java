package com.syrivel.asistentesherpa.thirdparty.samsung.gear;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.util.Base64;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgent;
import com.samsung.android.sdk.accessory.SAAuthenticationToken;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.item.HiddenInformation;
import com.syrivel.db.base.SherpaItem;
import com.syrivel.db.entity.EphemerisEntity;
import com.syrivel.db.entity.EventEntity;
import com.syrivel.db.entity.Movie;
import com.syrivel.db.entity.News;
import com.syrivel.db.entity.SportChannelEntity;
import com.syrivel.db.entity.TVShow;
import com.syrivel.db.entity.TouristPoint;
import com.syrivel.db.entity.WeatherItem;
import com.syrivel.db.model.MatchDetail;
import com.syrivel.db.model.RestaurantWithHours;
import com.syrivel.asistentesherpa.db.manager.CachedDataManager;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.db.manager.DataManager.ItemType;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.viewholders.CardDimensions;
import pa.sher.common.util.DateUtils;
import com.syrivel.asistentesherpa.util.ImageUtil;
import pa.sher.common.util.TemperatureConverter;
import pa.sher.common.util.NetworkUtils;
import com.syrivel.asistentesherpa.util.WeatherIconMapper;
import text.util.CollectionUtils;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Provider Service class for the Gear provider application.
 * It sends the cards built from the data kept by the Data Manager (location dependent data cached in the device)
 * to the Gear devices. Only the card types updated since the last request of the device are sent.
 */
public class ProviderService extends SAAgent {
    private static final String TAG = "SherpaNextWatchProvider(P)";	

    private static final int HELLOACCESSORY_CHANNEL_ID = 104;

    private static final Class<ServiceConnection> SASOCKET_CLASS = ServiceConnection.class;
    
    /** Key for saving the time when the cards were last sent to the device. Value is in milliseconds. */
    private static final String GEAR_REQUEST_TIME = "GEAR_REQUEST_TIME";  
    
    private final IBinder mBinder = new LocalBinder();
    private int mSendingDataUnitSize = 1024;
    private ServiceConnection mConnectionHandler = null;
    
    private int imgLateralW = 0;
    private int imgW = 0;
    private int imgH = 0;
       
    private static final int DEF_IMG_SIZE = 120;
	private static final String URL_CATEGORY = "url";
	private static final int EXTERNAL_DEVICE_SCREEN_SIZE = 360;
	
	// Map that relates card type with the location dependent item kept by the Data Manager.
	private static Map<Integer, ItemType> cardsToData = new HashMap<>();
	static {
		 cardsToData.put(6, ItemType.WEATHER);
		 cardsToData.put(16, ItemType.TOURIST);
		 cardsToData.put(17, ItemType.EVENTS);
		 cardsToData.put(14, ItemType.NEWS);
		 cardsToData.put(15, ItemType.RESTAURANTS);
		 cardsToData.put(34, ItemType.EPHEMERIS);
		 cardsToData.put(19, ItemType.MOVIES);
		 cardsToData.put(39, ItemType.TV);
		 cardsToData.put(7, ItemType.SPORTS);
		 cardsToData.put(23, ItemType.SPORTS);
	 }

    /**
     * Constructor
     */
    public ProviderService() {
        super(TAG, SASOCKET_CLASS);
    }
    
    private DataManager getDataManager(){
    	return DataManager.getInstance();
    }

    @Override
	public void onCreate() {
		super.onCreate();
        // Initialize the card dimensions.
		imgLateralW = CardDimensions.getLateralImgWidth(this);
        imgW = CardDimensions.getCardWidth(this);
        imgH = CardDimensions.getCardHeight(this);
        
        SA samsungAccessory = new SA();
        try {
            samsungAccessory.initialize(this);
        } catch (SsdkUnsupportedException e) {
            // try to handle SsdkUnsupportedException
            if (processUnsupportedException(e) == true) {
                return;
            }
        } catch (Exception e1) {
            SherpaLog.logError("Error initializing provider service.", e1);
            /* 
             * Your application can not use Samsung Accessory SDK. You application should work smoothly 
             * without using this SDK, or you may want to notify user and close your app gracefully
             */
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    protected void onFindPeerAgentResponse(SAPeerAgent peerAgent, int result) {
        // Do nothing.
    }

    @Override
    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        if (peerAgent != null) {
            acceptServiceConnectionRequest(peerAgent);
            // set data unit size.
            mSendingDataUnitSize = peerAgent.getMaxAllowedDataSize();
        }
    }

    @Override
    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
        if (result == SAAgent.CONNECTION_SUCCESS) {
            if (socket != null) {
                mConnectionHandler = (ServiceConnection) socket;
            }
        } else if (result == SAAgent.CONNECTION_ALREADY_EXIST) {
            SherpaLog.logError("onServiceConnectionResponse, CONNECTION_ALREADY_EXIST");
        }
    }

    @Override
    protected void onAuthenticationResponse(SAPeerAgent peerAgent, SAAuthenticationToken invalidAuth, int code) {
        // Do nothing.
    }

    @Override
    protected void onError(SAPeerAgent peerAgent, String message, int result) {
        super.onError(peerAgent, message, result);
    }

    /**
     * Handlers the unsupported exception.
     * @param e unsupported exception.
     * @return true if should finish.
     */
    private boolean processUnsupportedException(SsdkUnsupportedException e) {
        boolean bExit = true;
        int errType = e.getType();
        if (errType == SsdkUnsupportedException.VENDOR_NOT_SUPPORTED || errType == SsdkUnsupportedException.DEVICE_NOT_SUPPORTED) {
            /*
             * Your application can not use Samsung Accessory SDK. You
             * application should work smoothly without using this SDK, or you
             * may want to notify user and close your application gracefully
             * (release resources, stop Service threads, close UI thread, etc.)
             */
            stopSelf();
        } else if (errType == 2) {
            SherpaLog.logError("You need to install Samsung Accessory SDK to use this application.");
        } else if (errType == 3) {
            SherpaLog.logError("You need to update Samsung Accessory SDK to use this application.");
        } else if (errType == 4) {
            SherpaLog.logError("We recommend that you update your Samsung Accessory SDK before using this application.");
            bExit = false;
        }
        return bExit;
    }

    /** Removes the time of the last request of the device so that all the cards are sent again. */
    private void resetClientData(UserPreferences prefs) {
    	prefs.removePreference(GEAR_REQUEST_TIME);
    }

    /**
     * Receives requests from the user.
     */
    public class ServiceConnection extends SASocket {

        public ServiceConnection() {
            super(ServiceConnection.class.getName());
        }

        @Override
        public void onError(int channelId, String message, int errorCode) {
            // Nothing to do.
        }

        @Override
        public void onReceive(final int channelId, final byte[] data) {
            new AsyncTask<Void, Void, Void>() {										
                @Override
                protected Void doInBackground(Void... params) {
                	 if( ProviderService.this.mConnectionHandler != null){
                		 // Checks the user session.
                		 UserPreferences userPreferences = new UserPreferences(getApplicationContext());
                		 final boolean hasSession = !StringUtils.isEmpty(userPreferences.getToken());
                		 if (!hasSession) {
                    		 sendResponseV1(" ");
                    	 } 
                    	 
                		 try {
                			 GearRequestBean request =  new LenientObjectMapper().readValue(data, GearRequestBean.class);
                			 SherpaLog.logError("AMC --> ServiceConnection:doInBackground - " +  NetworkUtils.toJson(request));
                			 switch (request.getRequest()) {
								case "nextCard":
									if (hasSession) {
										String card = getNextCard (request.getCardType(), request.getCardIndex());
										sendResponseV1(card);
									}
									break;
								case "executeAction":
									if (hasSession) {
										sendResponseV1(executeAction(request.getFeedBack(), request.getFeedBackParams(), request.getCategory()));
									}
									break;
								case "getCards":
									resetClientData(userPreferences);
									sendCards(userPreferences, request.getRequestID(), request.getCardTypes());
									 break;
								default:
									//NO-OP
									break;
							}
                		 }catch (Exception e) {
							SherpaLog.logError("Error processing request.", e);
						}
                	 }
                    return null;
                }
            }.execute();
        }

        @Override
        protected void onServiceConnectionLost(int reason) {
             // Set the connection handler to null in order to not try to send data to the gear.
            mConnectionHandler = null;
        }
        
        /**
         * Sends a response to the request using a format which uses as many packages as needed in order to unload 
         * the data and does not need any content size to be given in advance.            
         * @param data Data to send.
         * @return Result of the send operation.
         */
        private boolean sendResponseV2(final String data) {
        	boolean isSend = false;
        	try {
        		ByteArrayInputStream is = new ByteArrayInputStream(data.getBytes());
        		byte[] buffer = new byte[mSendingDataUnitSize];
	            
	            while (is.read(buffer) > 0) {
	                mConnectionHandler.send(HELLOACCESSORY_CHANNEL_ID, buffer);
	                // Clean the array.
	                Arrays.fill(buffer, (byte) 0);
	            }
	            mConnectionHandler.send(HELLOACCESSORY_CHANNEL_ID, "LINE-END".getBytes());
				isSend = true;
			} catch (Exception e) {
					try {
						// Send error to the client.
						if(mConnectionHandler != null){
							SherpaLog.logError("DATA-ERROR", e);
							mConnectionHandler.send(HELLOACCESSORY_CHANNEL_ID, "DATA-ERROR".getBytes());
						}
					} catch (IOException e1) {
					}				
			}
        	return isSend;            
        }
        
        /**
         * Sends a response to the request in a single package.
         * @param data Data to send.
         */
        private void sendResponseV1(final String data) {
			try {
				mConnectionHandler.send(HELLOACCESSORY_CHANNEL_ID, data.getBytes());
			} catch (Exception e) {
					try {
						// Send a blank response.
						if(mConnectionHandler != null){
							mConnectionHandler.send(HELLOACCESSORY_CHANNEL_ID, " ".getBytes());
						}
					} catch (IOException e1) {
						SherpaLog.debug("Error sending information.", e);
					}				
			}            
        }
               
        /**
         * Sends cards (structures with the required information). The format is a set of packages which has an index to allow the receiving part
         * to use the information without having it completely. <br>
         * The server is going to send a 'DATA-START' token in order to start sending the information. After that it is going to send the cards in JSON format.
         * Once its finished, the server is going to send a 'DATA-END' token to inform the client the response is complete. 
         * @param prefs User preferences.
         * @param requestID ID of the request (Send by  the client).
         * @param requestedCards Cards requested by the user (at least one).  
         */
        private void sendCards(final UserPreferences prefs, final String requestID, int[] requestedCards){
        	// Check the user session.
    		if (!StringUtils.isEmpty(prefs.getToken())) {
                int cardIndex = 0;
                boolean sendCards = true;
                long time = System.currentTimeMillis();
                long gearDevicelastRequestTime = prefs.getLongValue(GEAR_REQUEST_TIME, -1);
                
                // Copy the information from the data manager.
                // Only sync the information in case the item was updated from the last 
                // request time.
                Map<Integer, List<SherpaItem>> itemsCopy = new  HashMap<>(requestedCards.length);
                for (int cardType : requestedCards) {
                	// Sync the information if requested by the client end it is in the update time list.
					if (cardsToData.containsKey(cardType)){
						long lastItemUpdateTime = getDataManager().getUpdateTime(cardsToData.get(cardType));
						if (gearDevicelastRequestTime < lastItemUpdateTime) {
							itemsCopy.put(cardType, getDataItems(cardType));
						}
					}
                }            

                // Send start token.
                sendResponseV2("DATA-START"); 
                while (sendCards) {
					sendCards = false;
					GearResponseHeader cards = new GearResponseHeader(requestID, cardIndex);
					for (int cardType : requestedCards) {
						if (itemsCopy.containsKey(cardType)
								&& itemsCopy.get(cardType).size() > cardIndex) {
							cards.putCardResponse(cardType,
									getResponse(cardType, itemsCopy.get(cardType).get(cardIndex)));
							sendCards = true;

						}
					}                
	                // Send the cards if there is any card for this index.
					boolean send = true;
					if (sendCards) {
						send = sendResponseV2( NetworkUtils.toJson(cards));
					}

					if (send) {
						cardIndex++;
					} else {
						break;
					}
				}                

                // Send the end token only if all the cards were sent.                
                if (!sendCards) {
					sendResponseV2("DATA-END");
					prefs.setLongPreference(GEAR_REQUEST_TIME, time);
				}
            } else {
            	sendResponseV2("NO-USER-SESSION");
            }
        }
        
        private String executeAction(String action, String actionParams,String category){
        	Intent intent;
        	if(URL_CATEGORY.equals(category)){
        		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(NetworkUtils.withHttpPrefix(actionParams)));
        	} else {
        		// The "SER" event id is mapped to "EFEMERIDE".
        		String idEvent;
        		if(action.equals("SER")){
        			idEvent = "EFEMERIDE";
        		} else {
        			idEvent = action;
        		}
        		intent = new Intent(ProviderService.this, ActSherpa.class);
    			intent.putExtra("notification", true);
    			intent.putExtra("idEvento" , idEvent);
    			intent.putExtra("params", actionParams);
    			intent.putExtra("idCategoria", category);
        	}
            try {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            startActivity(intent);
			} catch (ActivityNotFoundException e) {
				SherpaLog.logError("Error statrting activity.",e);
			}
            return " ";
        }
                
        private String getNextCard(int cardType, int cardIndex) {
        	String card = " ";
        	try {
				switch (cardType) {
				case 6:
					card = getWeatherCards(cardIndex);
					break;
				case 7:
					card = getSportCards(cardIndex, "0");
					break;
				case 16:
					card = getTouristPointCards(cardIndex);
					break;
				case 15:
					card = getRestaurantsCards(cardIndex);
					break;
				case 17:
					card = getEventsCards(cardIndex);
					break;
				case 34:
					card = getEphemerisCards(cardIndex);
					break;
				case 19:
					card = getMoviesCards(cardIndex);
					break;
				case 14:
					card = getNewsCards(cardIndex);
					break;
				case 39:
					card = getTVCards(cardIndex);
					break;
				case 23:
					card = getSportCards(cardIndex, "2");
					break;
				default:
					break;
				}
				
        	} catch (Exception e) {
        		SherpaLog.logError("ServiceConnection:getNextCard error:",e);
        	}
        	return card;        	
        }   
    }
    
    /** This method returns the data items for a card type. For Sport (card type id 7 and 23) the soccer matches 
     * are filtered by their status; for the rest of card types all the visible items are returned.
     * @param cardType Card type.
     * @return data items for a card type.
     */
	private List<SherpaItem> getDataItems(int cardType) {
		if (7 == cardType) {
			// If it is get them manually.
			return getVisibleItems(ItemType.SPORTS, new CachedDataManager.Filter2<MatchDetail>() {

				@Override
				public boolean apply(MatchDetail match) {
					return String.valueOf(3).equals(match.getCategoria())
							&& ((("2").equals("0") && ("1").equals(match.getStatus()))
									|| ("0").equals(match.getStatus()));
				}
			});
		} else if (23 == cardType) {
			// If it is get them manually.
			return getVisibleItems(ItemType.SPORTS, new CachedDataManager.Filter2<MatchDetail>() {
				@Override
				public boolean apply(MatchDetail match) {
					return String.valueOf(3).equals(match.getCategoria())
							&& ((("2").equals("2") && ("1").equals(match.getStatus()))
									|| ("2").equals(match.getStatus()));
				}


			});
		} else {
			return getVisibleItems(cardsToData.get(cardType));
		}
	}	
    
    /** This method returns the response object for a given card type.
     * @param cardType card type.
     * @param item information item.
     * @return the response object for a given card type.
     */
    private GearResponseBean getResponse(int cardType, SherpaItem item){
    	GearResponseBean result = null;
    	try {
			switch (cardType) {
			case 6:
				result = getWeatherResponse(item);
				break;
	        case 7:
	        case 23:
	        	result = getSoccerResponse(item);
				break;
	        case 16:
	        	result = getTouristPointResponse(item);
				break;
	        case 15:
	        	result = getRestaurantsResponse(item);
				break;
	        case 17:
	        	result = getEventsResponse(item);
				break;
	        case 34:
	        	result = getEphemerisResponse(item);
				break;
	        case 19:
	        	result = getMoviesResponse(item);
				break;
	        case 14:
	        	result = getNewsResponse(item);
				break;
	        case 39:
	        	result = getTVResponse(item);
				break;
			default:
				return result;
			}    
		} catch (Exception e) {
			SherpaLog.logError("ProviderService:getResponse error: ", e);
		}
    	return result;
    }
    
    /** This method creates the soccer response object.*/
	private GearResponseBean getSoccerResponse(SherpaItem item){
		GearResponseBean result = new GearResponseBean();
		
		MatchDetail match = (MatchDetail)item;
		MatchDetail sport = new MatchDetail();
		sport.setLocalTeamShortName(match.getLocalTeamShortName());
		sport.setVisitorTeamShortName(match.getVisitorTeamShortName());
		sport.setLocalResult(match.getLocalResult());
		sport.setVisitorResult(match.getVisitorResult());
		sport.setCompetition(match.getCompetition());
		sport.setCategoria(match.getCategoria());
		sport.setMatchId(match.getMatchId());
		sport.setStadium(match.getStadium());
		sport.setVenue(match.getVenue());
		sport.setMinute(match.getMinute());
		sport.setStatus(match.getStatus());
		sport.setEvents(match.getEvents());
		sport.setStatistics(match.getStatistics());
		sport.setScorers(match.getScorers());		
		
		// Load and encode images.
		Bitmap localShield = ImageUtil.loadBitmap(this, match.getLocalShield(), DEF_IMG_SIZE, DEF_IMG_SIZE);						
		sport.setLocalShield(encodeBitmap(localShield == null?
				BitmapFactory.decodeResource(getResources(), R.drawable.sin_escudo):localShield, 90, Bitmap.CompressFormat.PNG));
		Bitmap visitorShield = ImageUtil.loadBitmap(this, match.getVisitorShield(), DEF_IMG_SIZE, DEF_IMG_SIZE);								
		sport.setVisitorShield(encodeBitmap(visitorShield == null?
					BitmapFactory.decodeResource(getResources(), R.drawable.sin_escudo):visitorShield, 90, Bitmap.CompressFormat.PNG));
		
		if(!CollectionUtils.isEmpty(match.getChannels())){
			List<SportChannelEntity> programs = new ArrayList<>();
			for (SportChannelEntity program : match.getChannels()) {
				Bitmap indicatorImgBitmap = ImageUtil.loadBitmap(this, program.getImageUrl(), 40, 40);
				SportChannelEntity prg = new SportChannelEntity();
				prg.setImageUrl(encodeBitmap(indicatorImgBitmap, 90, Bitmap.CompressFormat.PNG));
				prg.setName(program.getName());
				programs.add(prg);
				sport.setChannels(programs);
			}
		}
		// Start date preparation. 
		Calendar date = DateUtils.parseDateTimeUtc(match.getFechaUTC(), match.getHoraUTC());
		if(date != null){
			String timeModifier = "";
			String datePrefix = "";
			Calendar today = Calendar.getInstance();
			SimpleDateFormat sdFormat;
			if(!DateUtils.isSameDay(today, date)){
				// If the match does not have a time.
				if(StringUtils.isEmpty(match.getHoraUTC()))
					sdFormat = new SimpleDateFormat("EEEE d");				
				else {
					sdFormat = new SimpleDateFormat("EEE d, HH:mm");
					timeModifier = "h";
				}						
			} else {
				datePrefix = getString(R.string.today_widget_date_today).toUpperCase(Locale.getDefault()).concat(", ");
				sdFormat = new SimpleDateFormat("HH:mm");
				timeModifier = "h";

			}
			sport.setHoraUTC(datePrefix.concat(sdFormat.format(date.getTime())
					.toUpperCase(Locale.getDefault())).concat(timeModifier));
		}
		// End date preparation.
		
		// Set the information in the response.
		result.setSherpaBean(sport);
		result.setActionParams(match);
		return result;
	}

	/** This method creates the TV response object.*/
	private GearResponseBean getTVResponse(SherpaItem item){
		GearResponseBean result = new GearResponseBean();
	    TVShow show = (TVShow)item;
	    TVShow tvShow = new TVShow();
	    
		tvShow.setShowId(show.getShowId());
		tvShow.setTitle(show.getTitle().toUpperCase());
		tvShow.setChannel(show.getChannel());
		
		// Start times preparation.
		StringBuilder times = new StringBuilder();
		if(StringUtils.isEmpty(show.getFrom1Fmt()))
			tvShow.setFrom1Fmt("");
		else {
			times.append(show.getFrom1Fmt()).append(" ");
			
			if(StringUtils.isEmpty(show.getFrom2Fmt()))
				tvShow.setFrom1Fmt(times.toString());
			else {
				times.append(show.getFrom2Fmt()).append(" ");
				
				if(StringUtils.isEmpty(show.getFrom3Fmt()))
					tvShow.setFrom1Fmt(times.toString());
				else {
					times.append(show.getFrom3Fmt());
					tvShow.setFrom1Fmt(times.toString());
				}
			}
		}			
		// End times preparation.
		
		// Load and encode images.
		tvShow.setCategoryImageUrl(encodeBitmap(ImageUtil.loadBitmap(this, show.getChannelImageURL(), DEF_IMG_SIZE, DEF_IMG_SIZE), 90, Bitmap.CompressFormat.PNG));
		if(show.hasLowResImage())
			tvShow.setImageUrl(encodeBitmap(ImageUtil.loadBitmap(this, show.getImageUrl(), DEF_IMG_SIZE, DEF_IMG_SIZE), 86, Bitmap.CompressFormat.JPEG));
		else
			tvShow.setImageUrl(encodeBitmap(ImageUtil.loadBitmap(this, show.getImageUrl(), imgLateralW, imgH), 86, Bitmap.CompressFormat.JPEG));
		
		// Set the information in the response.
		result.setSherpaBean(tvShow);
		result.setActionParams(show);
		return result;
	}
	
	/** This method creates the Movies response object.*/
	private GearResponseBean getMoviesResponse(SherpaItem item){
		GearResponseBean result = new GearResponseBean();
	    Movie m = (Movie)item;
	    Movie movie = new Movie();
	    
	    movie.setMovieId(m.getMovieId());
	    movie.setTitle(m.getTitle().toUpperCase());
	    movie.setTheater(m.getTheater());
	    movie.setProjection1(m.getProjection1());
	    // Load and encode images.
	    movie.setImageUrl(encodeBitmap(ImageUtil.loadBitmap(this, m.getImageUrl(), imgLateralW, imgH), 80, Bitmap.CompressFormat.JPEG));
	    
	    
	    // Set the information in the response.
	    result.setSherpaBean(movie);
	    result.setActionParams(m);
	    return result;
	}
	
	/** This method creates the Ephemeris response object.*/
	private GearResponseBean getEphemerisResponse(SherpaItem item){
		GearResponseBean result = new GearResponseBean();
	    EphemerisEntity ef = (EphemerisEntity)item;
	    EphemerisEntity efemeride = new EphemerisEntity();
	    
	    efemeride.setExternalId(ef.getExternalId2());
		efemeride.setText(ef.getText());
		efemeride.setYearText(ef.getYearText().toUpperCase());
		efemeride.setYear(ef.getYear().toUpperCase());
		efemeride.setSubtitleText(ef.getSubtitleText().toUpperCase());
		// Load and encode images.
		efemeride.setImg(encodeBitmap(ImageUtil.loadBitmap(this, ef.getImg(), imgLateralW, imgH), 80, Bitmap.CompressFormat.JPEG));
	    
		// Set the information in the response.
		result.setSherpaBean(efemeride);
		result.setActionParams(ef);
		return result;
	}
	
	/** This method creates the Restaurants response object.*/
	private GearResponseBean getRestaurantsResponse(SherpaItem item){
		GearResponseBean result = new GearResponseBean();
	    RestaurantWithHours r = (RestaurantWithHours)item;
	    RestaurantWithHours restaurant = new RestaurantWithHours();
	    
	    restaurant.setNombre(r.getNombre().toUpperCase());
	    restaurant.setDireccion(r.getDireccion());
	    restaurant.setSherpaCategory(r.getSherpaCategory());
	    restaurant.setExternalId(r.getExternalId());
	    restaurant.setNombreProveedor(r.getNombreProveedor());
	    restaurant.setHours(r.getHours());
	    // Load and encode images.
	    restaurant.setUrlImage(encodeBitmap(ImageUtil.loadBitmap(this, r.getUrlImage(), DEF_IMG_SIZE, DEF_IMG_SIZE), 90, Bitmap.CompressFormat.JPEG));
	    
	    // Set the information in the response.
	    result.setSherpaBean(restaurant);
	    result.setActionParams(r);
	    return result;	    
	}
	
	/** This method creates the News response object.*/
	private GearResponseBean getNewsResponse(SherpaItem item){
		GearResponseBean result = new GearResponseBean();
		News n = (News)item;
	    News news = new News();
	    
	    news.setIdNoticia(n.getIdNoticia());
	    news.setTitulo(n.getTitulo());
	    news.setTexto(n.getTexto());
	    news.setFuente(n.getFuente());
	    news.setFecha(n.getFecha());	    
	    if(!StringUtils.isEmpty(n.getUrlImage()))
	    	news.setUrlImage(encodeBitmap(ImageUtil.loadBitmap(this, n.getUrlImage(), imgW, imgH), 70, Bitmap.CompressFormat.JPEG));
	    else if(!StringUtils.isEmpty(n.getDefaultImageUrl())){
	    	// Load and encode the image depending on the type.
	    	if(n.getDefaultImageType() == 1)
	    		news.setUrlImage(encodeBitmap(ImageUtil.loadBitmap(this, n.getDefaultImageUrl(), imgLateralW, imgH), 70, Bitmap.CompressFormat.JPEG));
	    	else 
	    		news.setUrlImage(encodeBitmap(getCentered(ImageUtil.loadBitmap(this, n.getDefaultImageUrl(), DEF_IMG_SIZE, DEF_IMG_SIZE), DEF_IMG_SIZE*2, DEF_IMG_SIZE*2), 70, Bitmap.CompressFormat.JPEG));    	
	    }	            
	    // Set the information in the response.
	    result.setSherpaBean(news);
	    result.setFeedback(n.getFeedback());
	    result.setFeedbackParams(n.getUrl());
	    result.setCategory(URL_CATEGORY);	    
		return result;   
	}

	/** This method creates the Events response object.*/
	private GearResponseBean getEventsResponse(SherpaItem item){
		GearResponseBean result = new GearResponseBean();
	    EventEntity ev = (EventEntity)item;
		EventEntity event = new EventEntity();
		
		event.setName(ev.getName().toUpperCase());
		event.setHeaderV2(ev.getHeaderV2());
		event.setDateString(ev.getDateString());
		event.setPrice(ev.getPrice());
		event.setPlace(ev.getPlace());
		event.setExternalId(ev.getExternalId());
		event.setProviderId(ev.getProviderId());
	    // Load and encode images.
		event.setImageUrl(encodeBitmap(ImageUtil.loadBitmap(this, ev.getImageUrl(), DEF_IMG_SIZE, DEF_IMG_SIZE), 90, Bitmap.CompressFormat.JPEG));
		event.setCategoryIcon(encodeBitmap(ImageUtil.loadBitmap(this, ev.getCategoryIcon(), DEF_IMG_SIZE, DEF_IMG_SIZE), 90, Bitmap.CompressFormat.PNG));
	    
		// Set the information in the response.
		result.setSherpaBean(event);
		result.setActionParams(ev);
	    return result;
	}
	
	/** This method creates the tourist point response object.*/
	private GearResponseBean getTouristPointResponse(SherpaItem item){
		GearResponseBean result = new GearResponseBean();
	    TouristPoint p = (TouristPoint)item;
	    TouristPoint point = new TouristPoint();
	    
	    point.setName(p.getName().toUpperCase());
	    point.setAddress(p.getAddress());
	    point.setPointId(p.getPointId());
	    // Load and encode images.
	    point.setImageURL(encodeBitmap(ImageUtil.loadBitmap(this, p.getImageURL(), imgLateralW, imgH), 80, Bitmap.CompressFormat.JPEG));
	    point.setCategoryImageURL(encodeBitmap(ImageUtil.loadBitmap(this, p.getCategoryImageURL(), DEF_IMG_SIZE, DEF_IMG_SIZE), 70, Bitmap.CompressFormat.PNG));
	  
		// Set the information in the response.
		result.setSherpaBean(point);
		result.setActionParams(p);
	    return result;
	}
			    
	/** This method creates the Weather response object.*/
	private GearResponseBean getWeatherResponse(SherpaItem item){
		GearResponseBean result = new GearResponseBean();
	    WeatherItem w = (WeatherItem)item;
	    WeatherItem wi = new WeatherItem();
	    
	    wi.setTempActual(w.getTempActual());
	    wi.setCity(w.getCity());
	    wi.setHour(w.getHour());
	    wi.setCityId(w.getCityId());
	    wi.setTempMax(w.getTempMax());
	    wi.setTempMin(w.getTempMin());
	    wi.setText(w.getText());
	    wi.setHour1(w.getHour1());
	    wi.setForecastTemp(w.getForecastTemp());
	    
	    // Set the formatted temperatures.
		wi.setTempActual(TemperatureConverter.formatTemperature(this, w.getTempActual()));
		wi.setForecastTemp(TemperatureConverter.formatTemperature(this, w.getForecastTemp()));
		wi.setTempMax(TemperatureConverter.formatTemperature(this, w.getTempMax()));
		wi.setTempMin(TemperatureConverter.formatTemperature(this, w.getTempMin()));
						
		// Load and encode images.
	    wi.setWeatherIcon(encodeBitmap(((BitmapDrawable)WeatherIconMapper.getWeatherIcon(this, w.getWeatherIcon())).getBitmap(),70, Bitmap.CompressFormat.PNG));
	    wi.setForecastIcon1(encodeBitmap(((BitmapDrawable)WeatherIconMapper.getWeatherIcon(this,w.getForecastIcon1())).getBitmap(),70, Bitmap.CompressFormat.PNG));	  
	    
		// Set the information in the response.
		result.setSherpaBean(wi);
		result.setActionParams(w);
		return result;
	}

	/** This method gets a list of a type of data items from the data manager. */
	private List<SherpaItem> getVisibleItems(ItemType type){
		return getVisibleItems(type, null);
	}
	
	/** This method gets a list of a type of data items from the data manager. This is done performing a linear search 
	 * applying the filter given and checking whether the item is hidden or not.
	 * @param type type of data items.
	 * @param filter Filter to apply.
	 * @return list of a type of data items from the data manager.
	 */
	private List<SherpaItem> getVisibleItems(ItemType type, CachedDataManager.Filter2 filter){
		List<SherpaItem> auxList = new ArrayList<>();
		List<SherpaItem> realList = filter != null? getDataManager().getItems(type, filter) : getDataManager().getItems(type);
		for(SherpaItem v : realList){
			if(v != null){
				if(!HiddenInformation.exists(v.getInformationType(), v.getPrimaryId(), v.getSecondaryId()))
					auxList.add(v);
			}
		}
		return auxList;
	}
	
	/*	GET NEXT CARDS METHODS	*/
	
	private String getWeatherCards(int cardIndex){
		List <SherpaItem> info = getVisibleItems(ItemType.WEATHER);
		String result = " ";
		if(!CollectionUtils.isEmpty(info))
			if (info.size() > cardIndex){
				try {
					result = new LenientObjectMapper().writeValueAsString(getWeatherResponse(info.get(cardIndex)));
				} catch (JsonProcessingException e) {
					SherpaLog.logError("Error parsing data.", e);
				}
			}
		return result;
	}
	
	private String getTouristPointCards(int cardIndex){
		List <SherpaItem> info = getVisibleItems(ItemType.TOURIST);
		String result = " ";
		if(!CollectionUtils.isEmpty(info))
			if (info.size() > cardIndex){
				try {
					result = new LenientObjectMapper().writeValueAsString(getTouristPointResponse(info.get(cardIndex)));
				} catch (JsonProcessingException e) {
					SherpaLog.logError("Error parsing data.", e);
				}
			}
		return result;
	}
	
	private String getEventsCards(int cardIndex){
		List <SherpaItem> info = getVisibleItems(ItemType.EVENTS);
		String result = " ";
		if(!CollectionUtils.isEmpty(info))
			if (info.size() > cardIndex){
				try {
					result = new LenientObjectMapper().writeValueAsString(getEventsResponse(info.get(cardIndex)));
				} catch (JsonProcessingException e) {
					SherpaLog.logError("Error parsing data.", e);
				}
			}
		return result;
	}
	
	private String getNewsCards(int cardIndex){
		List <SherpaItem> info = getVisibleItems(ItemType.NEWS);
		String result = " ";
		if(!CollectionUtils.isEmpty(info))
			if (info.size() > cardIndex){
				try {
					result = new LenientObjectMapper().writeValueAsString(getNewsResponse(info.get(cardIndex)));
				} catch (JsonProcessingException e) {
					SherpaLog.logError("Error parsing data.", e);
				}
			}
		return result;
	}	
	
	 /** This method draws an image on a new one of the given size, centered horizontally. This one is used for the default images.
     * @param source source image.
     * @param width width of the new image.
     * @param height height of the new image.
     * @return the new image.*/
    private Bitmap getCentered(Bitmap source, int width, int height) {
        if (source == null)
            return null;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(source, (width - source.getWidth()) / 2f, (height - source.getHeight()) / 4f, null);

        return output;
    }
	
	private String getRestaurantsCards(int cardIndex){
		List <SherpaItem> info = getVisibleItems(ItemType.RESTAURANTS);
		String result = " ";
		if(!CollectionUtils.isEmpty(info))
			if (info.size() > cardIndex){
				try {
					result = new LenientObjectMapper().writeValueAsString(getRestaurantsResponse(info.get(cardIndex)));
				} catch (JsonProcessingException e) {
					SherpaLog.logError("Error parsing data.", e);
				}
			}
		return result;
	}
	
	private String getEphemerisCards(int cardIndex){
		List <SherpaItem> info = getVisibleItems(ItemType.EPHEMERIS);
		String result = " ";
		if(!CollectionUtils.isEmpty(info))
			if (info.size() > cardIndex){
				try {
					result = new LenientObjectMapper().writeValueAsString(getEphemerisResponse(info.get(cardIndex)));
				} catch (JsonProcessingException e) {
					SherpaLog.logError("Error parsing data.", e);
				}
			}
		return result;
	}
	
	private String getMoviesCards(int cardIndex){
		List <SherpaItem> info = getVisibleItems(ItemType.MOVIES);
		String result = " ";
		if(!CollectionUtils.isEmpty(info))
			if (info.size() > cardIndex){
				try {
					result = new LenientObjectMapper().writeValueAsString(getMoviesResponse(info.get(cardIndex)));
				} catch (JsonProcessingException e) {
					SherpaLog.logError("Error parsing data.", e);
				}
			}
		return result;
	}
	
	private String getTVCards(int cardIndex){
		List <SherpaItem> info = getVisibleItems(ItemType.TV);
		String result = " ";
		if(!CollectionUtils.isEmpty(info))
			if (info.size() > cardIndex){
				try {
					result = new LenientObjectMapper().writeValueAsString(getTVResponse(info.get(cardIndex)));
				} catch (JsonProcessingException e) {
					SherpaLog.logError("Error parsing data.", e);
				}
			}
		return result;
	}
	
	private String getSportCards(final int cardIndex, final String status){
		CachedDataManager.Filter2<MatchDetail> filter = new CachedDataManager.Filter2<MatchDetail>() {
			@Override
			public boolean apply(MatchDetail match) {
				return String.valueOf(3).equals(match.getCategoria())
						&& ((("2").equals(status) && ("1").equals(match.getStatus()))
						|| (status).equals(match.getStatus()));
			}
		};

		List<SherpaItem> info = getVisibleItems(ItemType.SPORTS, filter);
		String result = " ";
		if(!CollectionUtils.isEmpty(info))
			if (info.size() > cardIndex){
				try {
					result = new LenientObjectMapper().writeValueAsString(getSoccerResponse(info.get(cardIndex)));
				} catch (JsonProcessingException e) {
					SherpaLog.logError("Error parsing data.", e);
				}
			}
		return result;
	}	
	
	/* GENERIC PUSH GEAR HELPER METHODS */
	
	/**
	 * This method encodes an image.
	 * @param resource The Bitmap image to encode.
	 * @param quality The quality(0-100).
	 * @param format Format to use. Could be Bitmap.CompressFormat.JPEG or Bitmap.CompressFormat.PNG. (Ignored for PNG image format).
	 * @return The Base 64 data url.*/
	private String encodeBitmap(Bitmap resource, int quality, final Bitmap.CompressFormat format){
		String result = "";
		ByteArrayOutputStream out = null;
		if(resource != null){
			try {
				resource = ImageUtil.scaleBitmap(resource, EXTERNAL_DEVICE_SCREEN_SIZE, EXTERNAL_DEVICE_SCREEN_SIZE);
				out = new ByteArrayOutputStream();
				resource.compress(format, quality, out);							
				result = "data:image/png;base64,".concat(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
			} catch (Exception e) {
				SherpaLog.logError("Error encoding bitmap", e);
			} finally{
				if(out != null)
					try {
						out.close();
					} catch (IOException e) {
						//No-op
					}
			}
		}	
		return result;
	}
	
    /**
     * Binder class to return the specific instance of ProviderService.
     */
    public class LocalBinder extends Binder {
        public ProviderService getService() {
        	return ProviderService.this;
        }
    }
}
