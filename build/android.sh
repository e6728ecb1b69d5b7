#!/usr/bin/env bash
# Does here what the Android Gradle plugin does elsewhere, for `mvn` to run from generate-sources:
# puts the classes of each unpacked AAR on the class paths, links the app's and the libraries'
# resources with Debian's aapt into target/resources.ap_, writes the R classes that the
# libraries' code reads, and tells Robolectric where the linked resources lie.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk

# Classes: AARs of the main scope into target/classes, test-only ones into target/test-classes.
for scope in main test; do
    out=$t/classes
    [ $scope = test ] && out=$t/test-classes
    mkdir -p $out
    for aar in $t/aars/$scope/*.aar; do
        rm -rf ${aar%.aar}
        unzip -qo $aar -d ${aar%.aar}
        for jar in ${aar%.aar}/classes.jar ${aar%.aar}/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d $out
        done
    done
done

# Resources: Debian's framework-res is API 29, so library resources made for API 30 and later
# (-v30+ folders, the android:lStar attribute) are left out; aapt (v1) reads <id> as an <item>.
rm -rf $t/aar-res $t/generated-sources/aapt
mkdir -p $t/aar-res $t/generated-sources/aapt $t/assets
dirs=(-S src/main/res)
packages=()
for aar in $t/aars/main/*/; do
    aar=${aar%/}
    if [ -d $aar/res ]; then
        res=$t/aar-res/$(basename $aar)
        cp -r $aar/res $res
        find $res -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
        { grep -rlE 'lStar|<id ' $res || true; } | xargs -r sed -i \
            -e '/android:lStar/d; s/ android:lStar="[^"]*"//' -e 's/<id name=/<item type="id" name=/'
        dirs+=(-S $res)
    fi
    if [ -s $aar/R.txt ]; then
        packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $aar/AndroidManifest.xml))
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${dirs[@]}" -I $framework \
    -F $t/resources.ap_ -J $t/generated-sources/aapt --extra-packages "$(IFS=:; echo "${packages[*]}")"
# These R classes are in src/main/java with their ids, which res/values/public.xml keeps.
rm -f $t/generated-sources/aapt/{com/example/tmstore,coil3/core,androidx/viewpager}/R.java

# Robolectric's binary resources read this from the test class path.
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_custom_package=com.example.tmstore
PROPERTIES
