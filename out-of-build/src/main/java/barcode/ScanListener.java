/*
 * Feeds scanner callbacks into the BarcodeScanner's state. A start clears the stored text and
 * reports SCANNING, each read overwrites the text and symbology name on the scanner, and a stop
 * reports IDLE with whatever the last read left. The start, read, stop order is what carries the
 * decoded data to the stop report.
 */
package barcode;

import com.datalogic.decode.DecodeResult;
import com.datalogic.decode.ReadListener;
import com.datalogic.decode.StartListener;
import com.datalogic.decode.StopListener;

import scanning.ScanState;

public final class ScanListener implements ReadListener, StartListener, StopListener {
  public final BarcodeScanner scanner;

  public ScanListener(BarcodeScanner barcodeScanner) {
    this.scanner = barcodeScanner;
  }

  /** Stores the decoded data; it is reported when the scan stops. */
  @Override // com.datalogic.decode.ReadListener
  public final void onRead(DecodeResult decodeResult) {
    String text = decodeResult.getText();
    this.scanner.scannedText = text;
    this.scanner.barcodeType = decodeResult.getBarcodeID().name();
  }

  @Override // com.datalogic.decode.StartListener
  public final void onScanStarted() {
    // Because the text is cleared here, a scan that stops with no read reports IDLE with empty
    // text, while barcodeType still holds the previous read's name.
    this.scanner.scannedText = "";
    BarcodeScanner.updateState(this.scanner, ScanState.SCANNING, "", this.scanner.barcodeType);
  }

  @Override // com.datalogic.decode.StopListener
  public final void onScanStopped() {
    BarcodeScanner.updateState(this.scanner, ScanState.IDLE, this.scanner.scannedText, this.scanner.barcodeType);
  }
}
