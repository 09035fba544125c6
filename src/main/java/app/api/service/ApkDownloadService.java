/*
 * Service contract that ApkDownloadServiceImpl registers with the router under the apkdownload
 * key.
 */
package app.api.service;

public interface ApkDownloadService {
}
