#!/usr/bin/env bash
# Unpacks the AARs that Maven fetched (their classes onto the class paths, their res/ beside the app's)
# and compiles all resources with Debian's aapt into the R classes and the resource apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$(realpath -m "${1:-target}")
rm -rf $t/aar $t/aar-test-classes $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/aar-test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
packages=com.belnevan.android.commons
for aar in $t/test-aars/*.aar; do
	name=$(basename "$aar" .aar)
	unzip -qo "$aar" -d $t/aar/$name
	classes=$t/aar-test-classes
	[ -e $t/aars/$name.aar ] && classes=$t/classes
	for jar in $t/aar/$name/classes.jar $t/aar/$name/libs/*.jar; do
		[ -f $jar ] && unzip -qo $jar -d $classes -x 'META-INF/*'
	done
	if [ -n "$(ls -A $t/aar/$name/res 2>/dev/null)" ]; then
		res+=(-S $t/aar/$name/res)
		packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/$name/AndroidManifest.xml | head -1)
	fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
	--extra-packages "$packages" -F $t/resources.ap_
cat > $t/aar-test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.belnevan.poster
PROPS
