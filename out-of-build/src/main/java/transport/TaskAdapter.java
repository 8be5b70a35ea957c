/*
 * Serves several unrelated roles, chosen by the kind field and by which method is called. send
 * posts a gzipped JSON log event over HTTP and maps the outcome to a BackendResponse. attach
 * stores a FutureSource on a CaptureCallbackAdapter. analyze either counts an image and forwards
 * it to a ReferenceCounter (kind 4) or pulls the latest image for a CameraController. apply runs a
 * CallableTask (kind 0) or a Runnable. Every method casts target without checking, so a target
 * whose type does not fit the method fails with ClassCastException.
 */
package transport;

import shared.BackendResponse;
import shared.EncodingConfig;
import shared.CameraController;
import shared.ImageAnalyzer;
import shared.ImageReader;

import encoding.JsonEncoder;

import futures.ReleaseListener;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import requests.Request;

import capture.CaptureCallbackAdapter;

import events.LogEvent;
import events.ResponseParser;

import camera.CameraException;
import camera.ReferenceCounter;
import camera.ImageProxy;

import imaging.CameraInfo;
import imaging.ImageCaptureError;

import logging.Logger;

import serialization.EncodingException;

import encoding.EncodingOptions;

import transport.TransportConfig;

import callables.CallableTask;

import tasks.PendingTask;
import tasks.RequestSender;

import futures.FutureSource;

import camera.TaskFactory;

public final class TaskAdapter implements RequestSender, ReleaseListener, ImageAnalyzer
		{

			/** Selects which behaviour the shared interface methods run. */
			public final int kind;

			public final Object target;

			public TaskAdapter(int kind, Object target) {
				this.kind = kind;
				this.target = target;
			}

			/**
			 * Returns 500 when the host cannot be reached and 400 when writing the body fails. For
			 * 301, 302 and 307 it returns the status with the Location URL, for 200 the status
			 * with the parsed wait time, and for anything else the status with zero wait.
			 */
			public final BackendResponse send(Request request) throws IOException {
				TransportConfig transportConfig = (TransportConfig) this.target;
				Object obj = request.url;
				URL url = (URL) obj;
				String n = Logger.tag("CctTransportBackend");
				if (Log.isLoggable(n, 4)) {
					Log.i(n, String.format("Making request to: %s", new Object[]{url}));
				}
				HttpURLConnection httpURLConnection = (HttpURLConnection) ((URL) obj).openConnection();
				// The connect timeout is fixed at 30 seconds, while the read timeout comes from
				// the transport config.
				httpURLConnection.setConnectTimeout(30000);
				httpURLConnection.setReadTimeout(transportConfig.readTimeout);
				httpURLConnection.setDoOutput(true);
				// Redirects are not followed, so a 3xx reply reaches the status checks below and
				// is handed back with its Location.
				httpURLConnection.setInstanceFollowRedirects(false);
				httpURLConnection.setRequestMethod("POST");
				httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
				httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
				httpURLConnection.setRequestProperty("Content-Type", "application/json");
				httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
				String str = (String) request.apiKey;
				// The API key header is only sent when the request carries a key.
				if (str != null) {
					httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
				}
				try {
					OutputStream outputStream = httpURLConnection.getOutputStream();
					try {
						// These nested try blocks close the gzip stream and then the connection
						// stream on both paths, attaching any close failure as suppressed to the
						// original error.
						GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
						try {
							EncodingConfig encodingConfig = transportConfig.encodingConfig;
							LogEvent logEvent = (LogEvent) request.body;
							BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
							Object obj2 = encodingConfig.options;
							JsonEncoder jsonEncoder = new JsonEncoder(bufferedWriter, ((EncodingOptions) obj2).objectEncoders, ((EncodingOptions) obj2).valueEncoders, ((EncodingOptions) obj2).fallbackEncoder, ((EncodingOptions) obj2).ignoreNullValues);
							jsonEncoder.encode(logEvent);
							jsonEncoder.finish();
							// Without this flush, text still held by the BufferedWriter would
							// never reach the gzip stream before it is closed.
							jsonEncoder.writer.flush();
						} catch (Throwable th) {
							try {
								gZIPOutputStream.close();
							} catch (Throwable th1) {
								th.addSuppressed(th1);
							}
							throw th;
						}
						gZIPOutputStream.close();
					} catch (Throwable th6) {
						if (outputStream != null) {
							try {
								outputStream.close();
							} catch (Throwable th7) {
								th6.addSuppressed(th7);
							}
						}
						throw th6;
					}
					if (outputStream != null) {
						outputStream.close();
					}
				} catch (ConnectException | UnknownHostException e) {
					Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
					return new BackendResponse(500, null, 0L);
				} catch (EncodingException | IOException e) {
					Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
					return new BackendResponse(400, null, 0L);
				}
				// This call sits outside the try above, so an IOException while reading the status
				// propagates to the caller instead of becoming 400 or 500.
				int responseCode = httpURLConnection.getResponseCode();
				Integer valueOf = Integer.valueOf(responseCode);
				String n2 = Logger.tag("CctTransportBackend");
				if (Log.isLoggable(n2, 4)) {
					Log.i(n2, String.format("Status Code: %d", new Object[]{valueOf}));
				}
				Logger.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
				Logger.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
				// For example, a 307 falls to the last return as (307, Location URL, 0), while a
				// 500 from the server returns (500, null, 0).
				if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
					if (responseCode == 200) {
						InputStream inputStream = httpURLConnection.getInputStream();
						BackendResponse backendResponse;
						try {
							InputStream responseStream;
							// The body is only unzipped when the server labels it gzip; any other
							// encoding is read as is.
							if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
								responseStream = new GZIPInputStream(inputStream);
							} else {
								responseStream = inputStream;
							}
							try {
								// Only a 200 reply has its body parsed, and nextRequestWaitMillis
								// is the single value taken from it.
								backendResponse = new BackendResponse(responseCode, null, ResponseParser.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis);
							} catch (Throwable th2) {
								if (responseStream != null) {
									try {
										responseStream.close();
									} catch (Throwable th3) {
										th2.addSuppressed(th3);
									}
								}
								throw th2;
							}
							if (responseStream != null) {
								responseStream.close();
							}
						} catch (Throwable th4) {
							if (inputStream != null) {
								try {
									inputStream.close();
								} catch (Throwable th5) {
									th4.addSuppressed(th5);
								}
							}
							throw th4;
						}
						if (inputStream != null) {
							inputStream.close();
						}
						return backendResponse;
					}
					return new BackendResponse(responseCode, null, 0L);
				}
				// If the Location header is absent, new URL(null) throws MalformedURLException,
				// which leaves send as an IOException.
				return new BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
			}

			@Override // futures.ReleaseListener
			public final Object attach(FutureSource futureSource) {
				CaptureCallbackAdapter captureCallbackAdapter = (CaptureCallbackAdapter) this.target;
				captureCallbackAdapter.futureSource = futureSource;
				// The returned label embeds the adapter's own toString.
				return "RequestCompleteListener[" + captureCallbackAdapter + "]";
			}

			@Override // shared.ImageAnalyzer
			public final void analyze(ImageReader imageReader) {
				ReferenceCounter referenceCounter;
				switch (kind) {
					case 4:
						referenceCounter = (ReferenceCounter) this.target;
						// The count is raised under the counter's own lock before the image is
						// handed to processImage.
						synchronized (referenceCounter.lock) {
							referenceCounter.count++;
						}
						referenceCounter.processImage(imageReader);
						return;
					default:
						CameraController cameraController = (CameraController) this.target;
						try {
							// A null image and an IllegalStateException are reported as the same
							// camera error, the latter with the exception as cause. Neither is
							// reported when cameraInfo is null.
							ImageProxy acquireLatestImage = imageReader.acquireLatestImage();
							if (acquireLatestImage != null) {
								cameraController.handleImage(acquireLatestImage);
							} else {
								CameraInfo cameraInfo = (CameraInfo) cameraController.cameraInfo;
								if (cameraInfo != null) {
									cameraController.reportError(new ImageCaptureError(cameraInfo.id, new CameraException("Failed to acquire latest image", null)));
								}
							}
						} catch (IllegalStateException illegalStateException) {
							CameraInfo cameraInfo = (CameraInfo) cameraController.cameraInfo;
							if (cameraInfo != null) {
								cameraController.reportError(new ImageCaptureError(cameraInfo.id, new CameraException("Failed to acquire latest image", illegalStateException)));
							}
						}
						return;
				}
			}

			@Override // tasks.RequestSender
			public final Object apply(PendingTask pendingTask) {
				// The pendingTask argument is ignored. Kind 0 returns the PendingTask produced by
				// the callable, while every other kind runs the Runnable on the calling thread and
				// returns an already completed null result.
				switch (kind) {
					case 0:
						CallableTask callableTask = (CallableTask) this.target;
						return (PendingTask) callableTask.call();
					default:
						((Runnable) this.target).run();
						return TaskFactory.completed(null);
				}
			}
		}
