/*
 * Calls setup on each feature config at start, while reload re-reads the main config first, then
 * each feature config.
 */
package net.almerex.experience.files;

public class Files {
	public static void start() {
		BlocksConfig.setup();
		CropsConfig.setup();
		HarvestConfig.setup();
		ShearConfig.setup();
	}
	public static void reload() {
		Config.reload();
		BlocksConfig.reload();
		CropsConfig.reload();
		HarvestConfig.reload();
		ShearConfig.reload();
	}
}
