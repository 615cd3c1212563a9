#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied, links the app's and the libraries' resources with Debian's aapt and
writes R for the app and for each library package.

Usage: build/resources.py AAR_DIR TARGET_DIR
  AAR_DIR/main/*.aar  the app's libraries: classes go into TARGET/classes, res/ is linked
  AAR_DIR/test/*.aar  the tests' libraries: classes go into TARGET/classes too
Writes TARGET/generated-sources/r (R.java files), TARGET/resources.ap_ and, for Robolectric's binary
resource mode, TARGET/test-classes/com/android/tools/test_config.properties.

Debian's aapt is aapt v1 and knows the framework attributes of Android 10 only, so the libraries' res
folders are rewritten first (in TARGET/aar-res): AAPT2-only syntax is put in the form aapt v1 reads, and
folders qualified -v30 and up are left out.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))


def unpack(aar, dest, classes):
    """Extracts res/ and AndroidManifest.xml to dest and the AAR's jars' classes into classes."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name.startswith("res/") or name == "AndroidManifest.xml":
                z.extract(name, dest)
            elif name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = z.extract(name, dest)
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        # Kotlin finds the libraries' top-level functions through META-INF/*.kotlin_module.
                        if entry.endswith(".kotlin_module") or (
                                not entry.startswith("META-INF/") and not entry.endswith("/")):
                            j.extract(entry, classes)


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def api_level(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text, macros):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*>\s*</id>', r"\1/>", text)
    text = re.sub(r"<macro\s+name=\"[^\"]*\"\s*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
    return text


def copy_library_res(src, dest):
    """Copies one library's res folder into dest in the form aapt v1 reads."""
    macros = {}
    for folder in os.listdir(src):
        for f in os.listdir(os.path.join(src, folder)):
            if folder.startswith("values") and f.endswith(".xml"):
                text = open(os.path.join(src, folder, f), encoding="utf-8").read()
                for name, value in re.findall(r'<macro\s+name="([^"]*)"\s*>(.*?)</macro>', text, re.S):
                    macros[name] = value.strip()
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if not f.endswith(".xml"):
                shutil.copyfile(path, os.path.join(dest, folder, f))
                continue
            text = open(path, encoding="utf-8").read()
            while "@macro/" in text:
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if folder.startswith("values"):
                text = rewrite_values(text, macros)
            else:
                text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
                if folder.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
            open(os.path.join(dest, folder, f), "w", encoding="utf-8").write(text)


def main():
    aar_dir, target = sys.argv[1], sys.argv[2]
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    lib_res = os.path.join(target, "aar-res")
    shutil.rmtree(lib_res, ignore_errors=True)
    res_dirs, packages = [], []
    main_aars = sorted(f for f in os.listdir(os.path.join(aar_dir, "main")) if f.endswith(".aar"))
    for f in main_aars:
        dest = os.path.join(aar_dir, "unpacked", f[:-4])
        unpack(os.path.join(aar_dir, "main", f), dest, classes)
        if os.path.isdir(os.path.join(dest, "res")) and os.listdir(os.path.join(dest, "res")):
            copy_library_res(os.path.join(dest, "res"), os.path.join(lib_res, f[:-4]))
            res_dirs.append(os.path.join(lib_res, f[:-4]))
            package = manifest_package(os.path.join(dest, "AndroidManifest.xml"))
            if package and package not in packages:
                packages.append(package)
    test_dir = os.path.join(aar_dir, "test")
    for f in sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []:
        if f.endswith(".aar") and f not in main_aars:
            unpack(os.path.join(test_dir, f), os.path.join(aar_dir, "unpacked", f[:-4]), classes)

    # aapt v1 knows no navigation resource type: the graphs are linked as xml resources (which is all that
    # NavInflater reads), and R.navigation gets their ids.
    app_res = os.path.join(target, "app-res")
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, "src", "main", "res"), app_res)
    graphs = []
    if os.path.isdir(os.path.join(app_res, "navigation")):
        os.makedirs(os.path.join(app_res, "xml"), exist_ok=True)
        for f in sorted(os.listdir(os.path.join(app_res, "navigation"))):
            os.rename(os.path.join(app_res, "navigation", f), os.path.join(app_res, "xml", f))
            graphs.append(f[:-4])
        os.rmdir(os.path.join(app_res, "navigation"))
        for folder, _, files in os.walk(app_res):
            for f in files:
                if f.endswith(".xml"):
                    path = os.path.join(folder, f)
                    text = open(path, encoding="utf-8").read()
                    if "@navigation/" in text:
                        open(path, "w", encoding="utf-8").write(text.replace("@navigation/", "@xml/"))

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-J", gen, "-F", apk, "-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)

    # aapt's comments make up most of the R files: they are dropped to keep javac's work small.
    for folder, _, files in os.walk(gen):
        for f in files:
            path = os.path.join(folder, f)
            text = re.sub(r"\s*/\*.*?\*/", "", open(path, encoding="utf-8").read(), flags=re.S)
            if graphs and path.endswith(os.path.join("com", "calvotor", "lite", "R.java")):
                ids = dict(re.findall(r"public static final int (\w+)=(0x[0-9a-f]+);", text.split("class xml {")[1]))
                fields = "".join("        public static final int %s=%s;\n" % (g, ids[g]) for g in graphs)
                text = text.replace("public final class R {\n",
                                    "public final class R {\n    public static final class navigation {\n%s    }\n" % fields, 1)
            if path.endswith(os.path.join("androidx", "core", "R.java")):
                # androidx.core reads this field for every colour state list; with android:lStar left
                # out, it points at the index of core's own lStar attribute, which means the same.
                text = re.sub(r"(public static final int ColorStateListItem_lStar = (\d+);)",
                              r"\1\n        public static final int ColorStateListItem_android_lStar = \2;", text)
            open(path, "w", encoding="utf-8").write(text)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as out:
        out.write("android_resource_apk=%s\n" % os.path.abspath(apk))
        out.write("android_merged_manifest=%s\n" % manifest)
        out.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src", "main", "assets"))
        out.write("android_custom_package=com.calvotor.lite\n")


if __name__ == "__main__":
    main()
